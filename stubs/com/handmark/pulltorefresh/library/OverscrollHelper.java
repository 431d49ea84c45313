/*
 * Stand-in for the pull-to-refresh library's over-scroll helper
 * (com.handmark.pulltorefresh.library.OverscrollHelper): PullToScrollView reports its scroll
 * view's over-scroll here. A fling past an edge starts no refresh, and the stand-in shows no
 * elastic edge for it, so nothing is done; drags by touch are PullToRefreshBase's own touch
 * handling. Own code, written from the callers in this project.
 */
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                                    int scrollY, int scrollRange, boolean isTouchEvent) {
    }
}
