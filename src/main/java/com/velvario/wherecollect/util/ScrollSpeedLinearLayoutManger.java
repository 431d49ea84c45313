/*
 * Layout manager whose smooth-scroll speed can be changed at run time. smoothScrollToPosition
 * builds a LinearSmoothScroller that takes its direction from this manager and its per-pixel time
 * from MILLISECONDS_PER_INCH. setSpeedSlow and setSpeedFast rewrite that field, and the scroller
 * reads it when it works out its speed.
 */
package com.velvario.wherecollect.util;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 类型说明 ：控制滚动的速率
 */


public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    private float MILLISECONDS_PER_INCH = 0.03f;
    private Context contxt;

    public ScrollSpeedLinearLayoutManger(Context context,
                                         int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.contxt = context;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        LinearSmoothScroller mSmoothScroller = new LinearSmoothScroller(
                recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedLinearLayoutManger.this
                        .computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Dividing by density cancels the factor added by the setters: on density 2,
                // setSpeedFast stores 0.06, and 0.06 / 2 gives 0.03 ms per pixel. Before any
                // setter runs, 0.03 / 2 gives 0.015.
                return (MILLISECONDS_PER_INCH / displayMetrics.density);
            }
        };
        mSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mSmoothScroller);
    }

    public void setSpeedSlow() {
        // Ten times the fast value, so after the density cancels out each pixel takes 0.3 ms
        // instead of 0.03 ms.
        MILLISECONDS_PER_INCH = 0.3f * contxt.getResources().getDisplayMetrics().density;
    }

    public void setSpeedFast() {
        MILLISECONDS_PER_INCH = 0.03f * contxt.getResources().getDisplayMetrics().density;
    }
}
