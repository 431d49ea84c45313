/*
 * Shows the activity_help layout as a static page, with a back button and a fixed title in the
 * title bar.
 */
package com.velvario.wherecollect.activity;

import android.os.Bundle;

import com.velvario.wherecollect.R;

public class HelpActivity extends BaseViewActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        titleLayout.setBack(true, null);
        titleLayout.setTitle("免责声明");
    }

}
