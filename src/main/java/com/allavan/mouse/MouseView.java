/*
 * Draws a pointer over the window and moves it in fixed steps for each arrow key. It turns the
 * center key into touch down and up events at the pointer. Every move is clamped to the view,
 * redrawn, and reported to the MouseController as a hover. A click is first shifted from this
 * view's coordinates into those of the target view. Key events go to the MouseListener first, so
 * it can take them before the view does.
 */
package com.allavan.mouse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

/**
 * The D-pad pointer: a view over the window that draws the pointer, moves it by the arrow keys
 * and clicks at it through its MouseController.
 */
public class MouseView extends View {

    public interface MouseListener {
        boolean onclick(View view, KeyEvent event);
    }

    private final MouseController controller;
    private MouseListener onMouseListener;
    private View targetView;
    /**
     * The pointer starts at the controller's start point and is then changed only by moveMouse.
     */
    private int mouseX = MouseController.MOUSE_STARTX;
    private int mouseY = MouseController.MOUSE_STARY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    public MouseView(Context context, MouseController controller) {
        super(context);
        this.controller = controller;
        // The radius is 8 density-independent pixels, so a density of 2 gives a dot 16 pixels in
        // radius.
        radius = 8 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(220, 255, 64, 64));
    }

    public void setOnMouseListener(MouseListener onMouseListener) {
        this.onMouseListener = onMouseListener;
    }

    public void setTarget(View targetView, WebView webView) {
        this.targetView = targetView;
    }

    /**
     * Moves the pointer MOUSE_MOVE_STEP * repeat in the key's direction, kept inside this view
     * (the screen).
     */
    public void moveMouse(KeyEvent event, int repeat) {
        // The step grows with the repeat count: a repeat of 3 moves three steps at once, and a
        // repeat of 0 leaves the pointer still but still sends a hover.
        int step = MouseController.MOUSE_MOVE_STEP * repeat;
        int dx = 0, dy = 0;
        switch (event.getKeyCode()) {
            case MouseController.KEYCODE_UP:
                dy = -step;
                break;
            case MouseController.KEYCODE_DOWN:
                dy = step;
                break;
            case MouseController.KEYCODE_LEFT:
                dx = -step;
                break;
            case MouseController.KEYCODE_RIGHT:
                dx = step;
                break;
            default:
                // Any key other than the four arrows is ignored, with no redraw and no hover.
                return;
        }
        // Before layout the width is 0, so the display size is used instead; the limit is the last
        // pixel index, for example 1919 on a display 1920 pixels wide.
        int maxX = (getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels) - 1;
        int maxY = (getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels) - 1;
        mouseX = clamp(mouseX + dx, maxX);
        mouseY = clamp(mouseY + dy, maxY);
        invalidate();
        // The hover is sent after clamping, so the controller only ever gets coordinates inside
        // the view.
        controller.sendMouseHoverEvent(mouseX, mouseY);
    }

    private static int clamp(int value, int max) {
        // The inner Math.max keeps a negative limit at 0; with max 1919, -20 becomes 0 and 2000
        // becomes 1919.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    /**
     * A down or up of the center key becomes a touch down or up at the pointer, in the target's
     * coordinates.
     */
    public void onCenterButtonClicked(KeyEvent event) {
        int action;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            action = MotionEvent.ACTION_DOWN;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            action = MotionEvent.ACTION_UP;
        } else {
            // Key actions other than a single down or up, such as ACTION_MULTIPLE, send no click.
            return;
        }
        int x = mouseX, y = mouseY;
        if (targetView != null) {
            int[] self = new int[2];
            int[] target = new int[2];
            getLocationOnScreen(self);
            targetView.getLocationOnScreen(target);
            // For example, with this view at (0,0) on screen, the target at (0,100) and the
            // pointer at (50,300), the click goes to (50,200) in the target's coordinates.
            x += self[0] - target[0];
            y += self[1] - target[1];
        }
        controller.sendCenterClickEvent(x, y, action);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The listener sees each key first; returning true consumes the key so that the normal
        // dispatch never runs.
        if (onMouseListener != null && onMouseListener.onclick(this, event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(mouseX, mouseY, radius, paint);
    }
}
