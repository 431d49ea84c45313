/*
 * Wraps a vertical ScrollView in the pull-to-refresh base so that pulling past either end of the
 * content can start a refresh. Each constructor calls init() after the base constructor, which has
 * by then built the inner ScrollView through createRefreshableView; init blanks every label and
 * the header drawable and turns off the platform over-scroll glow. The base asks
 * isReadyForPullStart and isReadyForPullEnd whether a pull may begin. On API 9 and above, the
 * inner view forwards each over-scroll to OverscrollHelper along with its own computed scroll
 * range.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * body内容集，包括scrollview滚动容器
 */
public class PullToScrollView extends PullToRefreshBase<ScrollView> {

	public PullToScrollView(Context context) {
		super(context);
		init();
	}

	public PullToScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullToScrollView(Context context, Mode mode) {
		super(context, mode);
		init();
	}

	public PullToScrollView(Context context, Mode mode, AnimationStyle animStyle) {
		super(context, mode, animStyle);
		init();
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void init(){
    	// Each text label is set to an empty string on both the start proxy (true, false) and the
    	// end proxy (false, true), so a pull shows no text.
    	getLoadingLayoutProxy(true, false).setPullLabel("");
		getLoadingLayoutProxy(false, true).setPullLabel("");
		getLoadingLayoutProxy(true, false).setRefreshingLabel("");
		getLoadingLayoutProxy(false, true).setRefreshingLabel("");
		getLoadingLayoutProxy(true, false).setReleaseLabel("");
		getLoadingLayoutProxy(false, true).setReleaseLabel("");
		// An empty ColorDrawable replaces the loading icon, but only on the start proxy.
		ColorDrawable colorDrawable = new ColorDrawable();
		getLoadingLayoutProxy(true, false).setLoadingDrawable(colorDrawable);
		// Only safe here because the base constructor has already created the refreshable view.
		getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
	@Override
	protected ScrollView createRefreshableView(Context context,
			AttributeSet attrs) {
		final ScrollView scrollView;
		// Only API 9 and above has overScrollBy, so older devices get a plain ScrollView with no
		// over-scroll forwarding.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			scrollView = new InternalScrollViewSDK9(context, attrs);
		} else {
			scrollView = new ScrollView(context, attrs);
		}

		// A fixed id lets the ScrollView's scroll position be saved and restored with the view
		// state.
		scrollView.setId(R.id.scrollview);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// A pull from the start is allowed only when the content sits exactly at its top.
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		View scrollViewChild = mRefreshableView.getChildAt(0);
		if (null != scrollViewChild) {
			// The scroll offset is compared with the child height minus this wrapper's height: a
			// 1500px child in a 1000px wrapper is ready once scrollY reaches 500.
			return mRefreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}
		// With no child there is nothing to reach the end of, so a pull from the end is never
		// allowed.
		return false;
	}

	@TargetApi(9)
	final class InternalScrollViewSDK9 extends ScrollView {

		public InternalScrollViewSDK9(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
				int scrollY, int scrollRangeX, int scrollRangeY,
				int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

			// The framework scroll runs first, and its return value is passed back unchanged, so
			// normal scrolling is kept.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY,
					scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			// Does all of the hard work...
			OverscrollHelper.overScrollBy(PullToScrollView.this, deltaX,
					scrollX, deltaY, scrollY, getScrollRange(), isTouchEvent);

			return returnValue;
		}

		private int getScrollRange() {
			int scrollRange = 0;
			if (getChildCount() > 0) {
				View child = getChildAt(0);
				// Padding shrinks the visible area: a 1500px child in a 1000px view with 20px top
				// and bottom padding gives 1500 - 960 = 540, clamped at 0 for short content.
				scrollRange = Math.max(0, child.getHeight()
						- (getHeight() - getPaddingBottom() - getPaddingTop()));
			}
			return scrollRange;
		}
	}
}
