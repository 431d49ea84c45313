/*
 * Callback receiving a clicked item's position and the view that was clicked.
 */
package com.velvario.wherecollect.util;

import android.view.View;

public interface MyOnItemClickListener {
    void onItemClick(int position, View v);
}
