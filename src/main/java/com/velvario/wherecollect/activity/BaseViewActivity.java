/*
 * A base activity that builds a vertical root with a title bar as its first child. It routes
 * setContentView so that a subclass's layout always sits below the title and fills the rest of the
 * height. It also keeps the activity as a context and offers static helpers that read the screen
 * size.
 */
package com.velvario.wherecollect.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvario.wherecollect.view.TitleLayout;

/**
 * Base screen: a title bar on top and the subclass's layout below it. The title bar exists from
 * onCreate on, so a subclass may hide it before calling setContentView.
 */
public class BaseViewActivity extends AppCompatActivity {
    public TitleLayout titleLayout;
    public Context context;
    private LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        titleLayout = new TitleLayout(this);
        rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The superclass method is called directly, because the override below would treat
        // rootLayout as just one more content view.
        super.setContentView(rootLayout);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against rootLayout without attaching lets the layout's parameters resolve;
        // they are then replaced when the view is added.
        setContentView(getLayoutInflater().inflate(layoutResID, rootLayout, false));
    }

    @Override
    public void setContentView(View view) {
        // Anything set before is replaced; the title bar stays first.
        if (rootLayout.getChildCount() > 1) {
            // With the title and two old views present (3 children), this removes 2 views starting
            // at index 1.
            rootLayout.removeViews(1, rootLayout.getChildCount() - 1);
        }
        // A height of 0 with weight 1 makes the content fill the height left under the title.
        rootLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * The width and height helpers read the default display's metrics in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeigth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
}
