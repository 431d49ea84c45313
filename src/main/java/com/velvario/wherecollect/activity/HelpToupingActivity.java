/*
 * Shows the activity_help_touping layout as a static page, with a back button and a fixed title in
 * the title bar.
 */
package com.velvario.wherecollect.activity;

import android.os.Bundle;

import com.velvario.wherecollect.R;

public class HelpToupingActivity extends BaseViewActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_touping);
        titleLayout.setBack(true, null);
        titleLayout.setTitle("关于投屏");
    }

}
