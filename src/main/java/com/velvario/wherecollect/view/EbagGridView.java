/*
 * GridView that paints a bitmap beneath each row of items and measures itself to the full height
 * of its content. dispatchDraw draws the row bitmap at the left and bottom edge of each row's
 * first child, then lets the grid draw its items over it. onMeasure passes a huge AT_MOST height
 * so the grid never needs to scroll itself.
 */
package com.velvario.wherecollect.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.GridView;

public class EbagGridView extends GridView {
    private Bitmap rowBg;
    /**
     * Math.round(-0.04) and Math.round(-0.08) both give 0, so the bitmap sits exactly at the first
     * item's left edge and bottom.
     */
    private static final int offsetX = (int) Math.round(-0.04);
    private static final int offsetY = (int) Math.round(-0.08);

    public EbagGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EbagGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EbagGridView(Context context) {
        super(context);
    }

    /**
     * 背景图设置方法
     *
     * @param rowBg
     */
    public void setRowBg(Bitmap rowBg) {
        this.rowBg = rowBg;
    }

    public void setRowBg(int resId) {
        // Decodes the resource on each call; the Bitmap overload takes an already decoded image.
        this.rowBg = BitmapFactory.decodeResource(getResources(), resId);
    }

    /**
     * 绘制列表背景
     *
     * @param canvas
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {

        if (rowBg != null && getChildCount() > 0) {
            //每一行的item数
            int columnNum = getNumColumns();
            //有多少行数据
            int rowCount = (getChildCount() - 1) / columnNum + 1;
            for (int i = 0; i < rowCount; i++) {

                //一行第一个 View 的 left、bottom 代表这一行的位置
                int left = getChildAt(i * columnNum).getLeft();
                int tp = getChildAt(i * columnNum).getBottom();
                canvas.drawBitmap(rowBg, left + offsetX, tp + offsetY, null);
            }

        }

        // Called after the backgrounds so the items are drawn on top of them.
        super.dispatchDraw(canvas);
    }


    /**
     * 设置不滚动
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted right by 2 to fit
        // the remaining bits. The AT_MOST bound is then so large that the grid reports the height
        // of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
