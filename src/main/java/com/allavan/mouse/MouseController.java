/*
 * Draws an on-screen pointer over an Activity and drives it from D-pad keys. Key events enter
 * through onclick or onDpadClicked; arrow keys move the pointer through MouseView with a speed
 * level, and center or enter triggers a click. MouseView calls back sendCenterClickEvent and
 * sendMouseHoverEvent, which build MotionEvents: hovers go to the pointer view, and other actions
 * go to the target view as touches. getInstence must run before setTarget, because it creates
 * mouseView and adds it to the window. The context must be an Activity, since the overlay is added
 * to its window.
 */
package com.allavan.mouse;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.tencent.smtt.sdk.WebView;

public class MouseController implements MouseView.MouseListener {
    public static final int KEYCODE_CENTER = KeyEvent.KEYCODE_DPAD_CENTER;	// 23  
    public static final int KEYCODE_ENTER = KeyEvent.KEYCODE_ENTER;	    // 66 
    public static final int KEYCODE_DOWN = KeyEvent.KEYCODE_DPAD_DOWN;	// 20
    public static final int KEYCODE_UP = KeyEvent.KEYCODE_DPAD_UP;	// 19
    public static final int KEYCODE_LEFT = KeyEvent.KEYCODE_DPAD_LEFT;	// 21
    public static final int KEYCODE_RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;	// 22
    
    public static final int MOUSE_TYPE  = 0;

    public static final int MOUSE_STARTX = 250;
    public static final int MOUSE_STARY  = 350;
    
    public static final int MOUSE_MOVE_STEP = 30;
    private MouseView mouseView;
    private Context context;
    private WindowManager windowManager;

    private int activityType;
    private LayoutParams layoutParams;
    private boolean showMouse = true;
    private boolean dpadPressed = false;  
    private long lastDownTime;  
    /**
     * Speed level passed to moveMouse; it is reset to 1 when a press comes later than
     * repeatWindowMs after the previous one.
     */
    private int repeatCount = 1;  
    private int repeatWindowMs = 400; // 连续按键事件的阀值，单位毫秒  
    /**
     * While this stays at 1, the check before repeatCount++ never passes, so every move uses level
     * 1.
     */
    private int maxRepeatCount = 1;	// 最大重复等级，不会超过这个等级
    private View targetView;
    private WebView webView;
    private static MouseController instance;
    private MouseController(){}
    
     
    /**
     * Each call builds a new controller and MouseView, replaces the static instance and attaches
     * one more overlay to the Activity window.
     */
    public static MouseController getInstence(Context context){
       instance = new MouseController();
       instance.init(context);
       return instance;
     
    }

    public void init(Context context) {
        this.context = context;
        this.windowManager = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);
        this.mouseView = new MouseView(this.context,this);
        mouseView.setOnMouseListener(this);
        this.activityType =MOUSE_TYPE ;
        showMouseView();
    }
    
    public void setTarget(View view,WebView webView){
    	this.targetView = view;
    	this.webView = webView;
    	this.mouseView.setTarget(view,webView);
    }

    public boolean isShowMouse() {
        return showMouse;
    }

    public void setShowMouse(boolean showMouse) {
        if (this.showMouse != showMouse) {
            this.showMouse = showMouse;
            if (showMouse) {
                mouseView.setVisibility(View.VISIBLE);
            } else {
                mouseView.setVisibility(View.GONE);
            }
            mouseView.requestLayout();
        }
    }

    public int getCurrentActivityType() {
        return this.activityType;
    }

    public void showMouseView() {
        // The overlay is full screen but not focusable and not touchable, so keys and touches
        // still reach the Activity beneath it.
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = LayoutParams.MATCH_PARENT;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCHABLE
                | LayoutParams.FLAG_KEEP_SCREEN_ON;

        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = LayoutParams.TYPE_TOAST;
        layoutParams.x = 200;
        layoutParams.y = 200;
        if (mouseView != null) {
            ((Activity)this.context).getWindow().addContentView(mouseView, layoutParams);
        }

    }


    /**
     * Returns true only when the key was consumed. If the pointer is hidden, or the key is not
     * center, enter or an arrow, it returns false so the caller can handle it.
     */
    public boolean onDpadClicked(KeyEvent event) {  
        // 如果鼠标没有显示则触发事件交给平板自己决定处理  
    	boolean result = false;
        if (showMouse) {   
            // 这里处理鼠标点击事件  
            if (event.getKeyCode() == MouseController.KEYCODE_CENTER  
                    || event.getKeyCode() == MouseController.KEYCODE_ENTER) {   
            	// Center and enter are forwarded on every action, so MouseView receives both the
            	// down and the up event.
            	this.handleDpad(event);  
            	result = true;
            } else if (isDpadKey(event)
                    && event.getAction() == KeyEvent.ACTION_DOWN) {   
                // 按下处理，按住无限触发  
                if (!dpadPressed) {   
                    // 捕获连续按键事件：  
                    if (event.getDownTime() - lastDownTime < repeatWindowMs) {   
                        if (repeatCount < maxRepeatCount) {   
                            repeatCount++;
                        }  
                    } else {   
                        // 刷新连续按键事件  
                        repeatCount = 1;  
                    }  
                }   
                lastDownTime = event.getDownTime();  
                 
                // Auto-repeat downs while a key is held still reach here, so holding an arrow
                // keeps the pointer moving.
                this.handleDpad(event); 
                dpadPressed = true;
                result = true;
                    
            } else if (isDpadKey(event) && event.getAction() == KeyEvent.ACTION_UP) {    
                // 抬起时若未经按下处理，则补处理一次  
                if (!dpadPressed) {   
                     this.handleDpad(event); 
                }  
                // Clearing the flag lets the next down be measured against lastDownTime again.
                dpadPressed = false; 
                result = true;
            }  
        }  
        return result;
        
    }  
   
    /** 
     * 判断是否方向键
     */
    private boolean isDpadKey(KeyEvent event) {  
        return event.getKeyCode() == KEYCODE_UP  
                || event.getKeyCode() == KEYCODE_DOWN   
                || event.getKeyCode() == KEYCODE_LEFT  
                || event.getKeyCode() == KEYCODE_RIGHT;  
    }  
  
    /** 
     * 处理方向键事件 
     */
    private void handleDpad(KeyEvent event) {  

        if (event.getKeyCode() == MouseController.KEYCODE_CENTER  
                || event.getKeyCode() == MouseController.KEYCODE_ENTER) { 
        		mouseView.onCenterButtonClicked(event);
        	               
        } else {   
            // 这里处理鼠标移动事件  
        	mouseView.moveMouse(event, repeatCount);  
              
        }  
          
    }  

    public void sendCenterClickEvent(int x, int y, int action) {  
    	this.dispatchMotion(x, y, action);
    }  
  
    @SuppressLint("InlinedApi")
	public void sendMouseHoverEvent(int x, int y) {  
    	this.dispatchMotion(x, y, MotionEvent.ACTION_HOVER_MOVE);
    }  
    
    
  	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1 )
  	private void dispatchMotion(int x,int y,int action){
  	    MotionEvent event = obtainMotionEvent(x,y,action);
  	    if(action == MotionEvent.ACTION_HOVER_MOVE ){
  	    	// Marking the source as a pointer lets the view treat this as a hover instead of a
  	    	// touch.
  	    	event.setSource(InputDevice.SOURCE_CLASS_POINTER);
  			this.mouseView.dispatchGenericMotionEvent(event);
        }else{
        	// Touch actions are dropped when setTarget has not been called.
        	if(this.targetView != null){
        		this.targetView.dispatchTouchEvent(event);
        	}
        }
    }
    
    private MotionEvent obtainMotionEvent(int x,int y,int action){
 	    // The down time and the event time are both the current uptime, and meta state is 0.
 	    return MotionEvent.obtain(
        		SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action ,x ,y, 0);
        	
    }
    

	@Override
    public boolean onclick(View view,KeyEvent event) {
        // While the pointer is hidden, keys bypass it and go straight to the target view; this
        // returns false when no target is set.
        return isShowMouse()?onDpadClicked(event):(this.targetView != null?this.targetView.dispatchKeyEvent(event):false);
    }

}
