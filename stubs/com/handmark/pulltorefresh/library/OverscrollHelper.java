/*
 * Stand-in for the pull-to-refresh library's over-scroll helper
 * (com.handmark.pulltorefresh.library.OverscrollHelper): a refreshable view that scrolls past its
 * edge in a fling shows the loading layout of that edge for a moment (an elastic edge). Drags by
 * touch are left to PullToRefreshBase's own touch handling. Own code, written from the callers in
 * this project.
 */
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    /**
     * Called from the refreshable view's overScrollBy with its deltas, current scroll and scroll
     * range (in the direction of the view's orientation).
     */
    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                                    int scrollY, int scrollRange, boolean isTouchEvent) {
        if (isTouchEvent) {
            return;
        }
        final int delta;
        final int scroll;
        if (view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.HORIZONTAL) {
            delta = deltaX;
            scroll = scrollX;
        } else {
            delta = deltaY;
            scroll = scrollY;
        }
        int newScroll = scroll + delta;
        if (newScroll < 0) {
            view.onOverScroll(newScroll);
        } else if (newScroll > scrollRange) {
            view.onOverScroll(newScroll - scrollRange);
        }
    }
}
