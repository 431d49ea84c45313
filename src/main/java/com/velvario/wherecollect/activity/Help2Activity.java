/*
 * Shows the activity_help2 layout as a static page, with a back button and a fixed title in the
 * title bar.
 */
package com.velvario.wherecollect.activity;

import android.os.Bundle;

import com.velvario.wherecollect.R;

public class Help2Activity extends BaseViewActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help2);
        titleLayout.setBack(true, null);
        titleLayout.setTitle("如何免费观看VIP视频");
    }

}
