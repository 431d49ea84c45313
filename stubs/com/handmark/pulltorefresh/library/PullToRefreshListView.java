/*
 * Stand-in for the pull-to-refresh library's list view
 * (com.handmark.pulltorefresh.library.PullToRefreshListView): a PullToRefreshBase around a
 * ListView. The ListView carries one header view, so the positions it reports to item click
 * listeners are one above the adapter's. Own code, written from the callers in this project.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // The one header view of the list (an empty frame).
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        mRefreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mRefreshableView.setOnItemClickListener(listener);
    }

    /** The view shown instead of the list while its adapter has no items. */
    public void setEmptyView(View emptyView) {
        mRefreshableView.setEmptyView(emptyView);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = mRefreshableView;
        if (list.getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount()) {
            return true;
        }
        if (list.getFirstVisiblePosition() <= 0) {
            View first = list.getChildAt(0);
            return first != null && first.getTop() >= list.getPaddingTop();
        }
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = mRefreshableView;
        if (list.getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount()) {
            return true;
        }
        int last = list.getCount() - 1;
        if (list.getLastVisiblePosition() >= last) {
            View lastChild = list.getChildAt(list.getLastVisiblePosition() - list.getFirstVisiblePosition());
            return lastChild != null && lastChild.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        return false;
    }
}
