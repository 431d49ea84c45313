/*
 * Builds a title bar by inflating a fixed layout into this LinearLayout and binding its title
 * text, back button and right text button. Both constructors run initView, so the bound fields are
 * set before any setter is called. setBack either hides the back button or shows it with a click
 * listener, which by default finishes the hosting activity.
 */
package com.velvario.wherecollect.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvario.wherecollect.R;

public class TitleLayout extends LinearLayout {
    @Bind(R.id.textBtn)
    public TextView textBtn;//右按钮
    @Bind(R.id.back_btn)
    public
    ImageButton backBtn;//左按钮
    @Bind(R.id.title_tv)
    public
    TextView titleTv;//标题
    /**
     * Kept so the default back listener can finish it as an Activity.
     */
    Context context;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the views directly, and the bind call must come
        // after it so the ids exist.
        View.inflate(context, R.layout.layout_title_bar_all, this);
        ButterKnife.bind(this);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    /**
     * 显示返回按钮
     *
     * @param isShow
     * @param backOnclcik 如果为null，使用默认的点击事件，finish掉context
     */
    public void setBack(boolean isShow, View.OnClickListener backOnclcik) {
        if (isShow) {
            backBtn.setVisibility(VISIBLE);
            // The default listener casts the stored context, so it only works when the bar was
            // built with an Activity.
            if (backOnclcik == null) {
                backOnclcik = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity)context).finish();
                    }
                };
            }
            backBtn.setOnClickListener(backOnclcik);
        } else {
            // GONE, unlike INVISIBLE, also frees the space the button took in the bar.
            backBtn.setVisibility(GONE);
        }
    }
}
