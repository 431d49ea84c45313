/*
 * Shows a single highlight overlay over one view using the MaterialShowcaseView builder. The
 * overlay uses the black_70 mask colour, is added to the given parent view, appears with no delay
 * and closes on touch.
 */
package com.velvario.wherecollect.util;

import android.app.Activity;
import android.view.View;

import com.velvario.wherecollect.R;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class ShowCaseUtil {

    /**
     * 新引导页
     * @param activity
     * @param contentView    //父容器
     * @param targetView    //高亮展示区域
     */
    public static void showCaseForObject(Activity activity , View contentView , View targetView){
            // A null target shows nothing and returns quietly.
            if(targetView != null){
                // Content text is empty, so only the mask and the highlighted area appear;
                // setTargetTouchable lets touches reach the highlighted view.
                new MaterialShowcaseView.Builder(activity)
                        .setTarget(targetView)
                        .setContentText("")
                        .setContentTextColor(activity.getResources().getColor(R.color.white))
                        .setMaskColour(activity.getResources().getColor(R.color.black_70))
                        .setDismissOnTouch(true)
                        .setTargetTouchable(true)
                        .setParentView(contentView)
                        .setDelay(0)
                        .withRectangleShape(false)
                        .show();
            }
    }
}
