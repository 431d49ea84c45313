/*
 * Stand-in for the MaterialShowcaseView guide overlay
 * (uk.co.deanwild.materialshowcaseview.MaterialShowcaseView and its Builder): after the delay, a
 * full-size overlay in the mask colour with a rectangular hole over the target (every caller asks
 * for a rectangle, none for full width) and the content text beside it is added to the parent view
 * (the activity's decor view unless set); a touch dismisses it when dismissOnTouch is set; a
 * singleUse id makes it show only once (remembered in SharedPreferences). Own code, written from
 * the callers in this project.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {

    static final String PREFS_NAME = "material_showcase_single_use";

    private View target;
    private ViewGroup parentView;
    private final TextView contentTextView;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final RectF targetRect = new RectF();
    private final int shapePadding;
    private boolean dismissOnTouch;
    private boolean targetTouchable;
    private int delay;
    private String singleUseId;

    public MaterialShowcaseView(Context context) {
        super(context);
        setWillNotDraw(false);
        shapePadding = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        contentTextView = new TextView(context);
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setPadding(shapePadding * 2, shapePadding, shapePadding * 2, shapePadding);
        // Only the content text is shown; the library's overlay also holds a title and a dismiss
        // button when they are set.
        addView(contentTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the overlay after the delay, unless its singleUse id has been shown before. */
    void display(final Activity activity) {
        if (singleUseId != null && hasFired(activity, singleUseId)) {
            return;
        }
        final ViewGroup parent = parentView != null
                ? parentView : (ViewGroup) activity.getWindow().getDecorView();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Added at once with no fade-in; the library animates the overlay in by default.
                parent.addView(MaterialShowcaseView.this,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                if (singleUseId != null) {
                    setFired(activity, singleUseId);
                }
            }
        }, delay);
    }

    private static boolean hasFired(Context context, String id) {
        return prefs(context).getBoolean(id, false);
    }

    private static void setFired(Context context, String id) {
        prefs(context).edit().putBoolean(id, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The target's bounds in this view's coordinates, widened by the shape padding. */
    private void updateTargetRect() {
        int[] targetPos = new int[2];
        int[] myPos = new int[2];
        target.getLocationInWindow(targetPos);
        getLocationInWindow(myPos);
        float left = targetPos[0] - myPos[0];
        float top = targetPos[1] - myPos[1];
        targetRect.set(left, top, left + target.getWidth(), top + target.getHeight());
        targetRect.inset(-shapePadding, -shapePadding);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateTargetRect();
        positionContentText();
    }

    private void positionContentText() {
        // The text goes below the target when the target is in the upper half, else above it.
        float y = targetRect.centerY() < getHeight() / 2f
                ? targetRect.bottom : targetRect.top - contentTextView.getHeight();
        contentTextView.setTranslationY(y - contentTextView.getTop());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maskPath.reset();
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // Always a rectangle: without a shape call the library draws a circle around the target.
        maskPath.addRect(targetRect, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch removes the overlay at once; the library fades it out and tells its dismiss
        // listeners.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && dismissOnTouch) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // A touch on a touchable target is not consumed, so it reaches the target under the overlay.
        return !(targetTouchable && targetRect.contains(event.getX(), event.getY()));
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            this.activity = activity;
            this.showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.contentTextView.setText(text);
            return this;
        }

        public Builder setContentTextColor(int color) {
            showcaseView.contentTextView.setTextColor(color);
            return this;
        }

        public Builder setMaskColour(int color) {
            showcaseView.maskPaint.setColor(color);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.dismissOnTouch = dismissOnTouch;
            return this;
        }

        /** Whether touches on the highlighted target reach the target. */
        public Builder setTargetTouchable(boolean targetTouchable) {
            showcaseView.targetTouchable = targetTouchable;
            return this;
        }

        /** The view the overlay is added to (a ViewGroup); by default the activity's decor view. */
        public Builder setParentView(View parentView) {
            showcaseView.parentView = (ViewGroup) parentView;
            return this;
        }

        /** Milliseconds from show() until the overlay appears. */
        public Builder setDelay(int delayMillis) {
            showcaseView.delay = delayMillis;
            return this;
        }

        /** Shows this guide only once for the id. */
        public Builder singleUse(String showcaseId) {
            showcaseView.singleUseId = showcaseId;
            return this;
        }

        /** A rectangle around the target (the only shape the stand-in draws). */
        public Builder withRectangleShape() {
            return this;
        }

        /** A rectangle around the target; every caller passes fullWidth false. */
        public Builder withRectangleShape(boolean fullWidth) {
            // fullWidth is ignored; in the library true stretches the rectangle across the whole
            // width.
            return this;
        }

        public MaterialShowcaseView show() {
            showcaseView.display(activity);
            return showcaseView;
        }
    }
}
