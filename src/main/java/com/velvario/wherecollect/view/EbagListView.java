/*
 * ListView whose onMeasure asks for as much height as all its rows need, so it shows every item at
 * once instead of scrolling.
 */
package com.velvario.wherecollect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class EbagListView extends ListView {


    public EbagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EbagListView(Context context) {
        super(context);
    }

    public EbagListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec; with AT_MOST it lets the list grow to its full content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}
