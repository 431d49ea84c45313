/*
 * Stand-in for the pull-to-refresh library's loading-layout interface
 * (com.handmark.pulltorefresh.library.ILoadingLayout): the labels and image shown while pulling.
 * Own code, written from the callers in this project.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

/**
 * Unlike the library's, declares no setLastUpdatedLabel or setTextTypeface.
 */
public interface ILoadingLayout {

    /** Text shown while pulling, before the threshold is reached. */
    void setPullLabel(CharSequence pullLabel);

    /** Text shown while refreshing. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Text shown once the pull has passed the threshold (releasing starts the refresh). */
    void setReleaseLabel(CharSequence releaseLabel);

    /** Image shown beside the label. */
    void setLoadingDrawable(Drawable drawable);
}
