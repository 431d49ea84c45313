/*
 * Stand-in for the pull-to-refresh library's base view
 * (com.handmark.pulltorefresh.library.PullToRefreshBase): a LinearLayout holding a refreshable
 * view between a start and an end loading layout. A drag past a threshold while the refreshable
 * view is ready at its start (end) calls onPullDownToRefresh (onPullUpToRefresh) once; the loading
 * layout stays shown until onRefreshComplete. Own code, written from the callers in this project.
 */
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Finger distance is divided by this to give the pulled distance. */
    static final float FRICTION = 2.0f;
    /** Size of each loading layout, and the pulled distance that arms a refresh. */
    static final int LOADING_SIZE_DP = 60;
    static final int SMOOTH_SCROLL_DURATION_MS = 200;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** How the loading image follows the pull: ROTATE turns with the distance, FLIP turns over at the threshold. */
    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;

    private Mode mMode = Mode.PULL_FROM_START;
    private AnimationStyle mAnimationStyle = AnimationStyle.ROTATE;
    private State mState = State.RESET;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mLoadingSize;
    private int mTouchSlop;
    private float mInitialPos;
    private float mLastPos;
    private boolean mIsBeingDragged;
    private boolean mPullingFromStart;
    private ValueAnimator mScrollAnimator;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        mMode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context);
        mMode = mode;
        mAnimationStyle = animStyle;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        boolean vertical = getPullToRefreshScrollDirection() == Orientation.VERTICAL;
        setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingSize = (int) (LOADING_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);

        mRefreshableView = createRefreshableView(context, attrs);
        mHeaderLayout = new LoadingLayout(context, true, mAnimationStyle);
        mFooterLayout = new LoadingLayout(context, false, mAnimationStyle);

        LayoutParams loadingParams = vertical
                ? new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize)
                : new LayoutParams(mLoadingSize, LayoutParams.MATCH_PARENT);
        LayoutParams viewParams = vertical
                ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        super.addView(mHeaderLayout, -1, loadingParams);
        super.addView(mRefreshableView, -1, viewParams);
        super.addView(mFooterLayout, -1, new LayoutParams(loadingParams));
        updateUIForMode();
    }

    /** Children given in XML (or added later) go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        final LoadingLayout start = includeStart ? mHeaderLayout : null;
        final LoadingLayout end = includeEnd ? mFooterLayout : null;
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (start != null) start.setPullLabel(label);
                if (end != null) end.setPullLabel(label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                if (start != null) start.setRefreshingLabel(label);
                if (end != null) end.setRefreshingLabel(label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                if (start != null) start.setReleaseLabel(label);
                if (end != null) end.setReleaseLabel(label);
            }

            @Override
            public void setLoadingDrawable(Drawable drawable) {
                if (start != null) start.setLoadingDrawable(drawable);
                if (end != null) end.setLoadingDrawable(drawable);
            }
        };
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            updateUIForMode();
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    /** Ends a refresh: the loading layout slides away and a new pull can start a new refresh. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        if (action == MotionEvent.ACTION_DOWN) {
            mInitialPos = mLastPos = position(event);
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            startDragIfReady(position(event));
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                if (isReadyForPull()) {
                    mInitialPos = mLastPos = position(event);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfReady(position(event));
                }
                if (mIsBeingDragged) {
                    mLastPos = position(event);
                    pullEvent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener2 != null) {
                        setState(State.REFRESHING);
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private boolean isReadyForPull() {
        return (mMode.showHeaderLoadingLayout() && isReadyForPullStart())
                || (mMode.showFooterLoadingLayout() && isReadyForPullEnd());
    }

    private void startDragIfReady(float pos) {
        float diff = pos - mLastPos;
        if (Math.abs(diff) <= mTouchSlop) {
            return;
        }
        if (diff > 0 && mMode.showHeaderLoadingLayout() && isReadyForPullStart()) {
            mPullingFromStart = true;
            mIsBeingDragged = true;
        } else if (diff < 0 && mMode.showFooterLoadingLayout() && isReadyForPullEnd()) {
            mPullingFromStart = false;
            mIsBeingDragged = true;
        }
        if (mIsBeingDragged) {
            mLastPos = pos;
        }
    }

    private void pullEvent() {
        float travelled = mInitialPos - mLastPos;
        int value = mPullingFromStart
                ? Math.round(Math.min(travelled, 0) / FRICTION)
                : Math.round(Math.max(travelled, 0) / FRICTION);
        stopScrollAnimation();
        setHeaderScroll(value);
        int distance = Math.abs(value);
        LoadingLayout layout = mPullingFromStart ? mHeaderLayout : mFooterLayout;
        layout.onPull(distance / (float) mLoadingSize);
        State state = distance >= mLoadingSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
        if (state != mState) {
            mState = state;
            layout.setState(state);
        }
    }

    private float position(MotionEvent event) {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL ? event.getY() : event.getX();
    }

    private void setState(State state) {
        mState = state;
        LoadingLayout layout = mPullingFromStart ? mHeaderLayout : mFooterLayout;
        if (state == State.REFRESHING) {
            layout.setState(state);
            smoothScrollTo(mPullingFromStart ? -mLoadingSize : mLoadingSize);
            if (mPullingFromStart) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        } else if (state == State.RESET) {
            mIsBeingDragged = false;
            mHeaderLayout.setState(state);
            mFooterLayout.setState(state);
            smoothScrollTo(0);
        }
    }

    // ---------------------------------------------------------------- scrolling

    /** Over-scroll of the refreshable view (a fling past an edge): shown as an elastic edge. */
    void onOverScroll(int overshoot) {
        if (isRefreshing() || mIsBeingDragged) {
            return;
        }
        if ((overshoot < 0 && mMode.showHeaderLoadingLayout())
                || (overshoot > 0 && mMode.showFooterLoadingLayout())) {
            int value = Math.max(-mLoadingSize, Math.min(mLoadingSize, overshoot));
            stopScrollAnimation();
            setHeaderScroll(value);
            smoothScrollTo(0);
        }
    }

    final int getHeaderScroll() {
        return getPullToRefreshScrollDirection() == Orientation.VERTICAL ? getScrollY() : getScrollX();
    }

    final void setHeaderScroll(int value) {
        if (getPullToRefreshScrollDirection() == Orientation.VERTICAL) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    private void smoothScrollTo(int value) {
        stopScrollAnimation();
        int from = getHeaderScroll();
        if (from == value) {
            return;
        }
        mScrollAnimator = ValueAnimator.ofInt(from, value);
        mScrollAnimator.setDuration(SMOOTH_SCROLL_DURATION_MS);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderScroll((Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    private void stopScrollAnimation() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    /** The loading layouts sit just outside the visible area (negative padding) until pulled in. */
    private void updateUIForMode() {
        boolean start = mMode.showHeaderLoadingLayout();
        boolean end = mMode.showFooterLoadingLayout();
        mHeaderLayout.setVisibility(start ? View.VISIBLE : View.GONE);
        mFooterLayout.setVisibility(end ? View.VISIBLE : View.GONE);
        int startPad = start ? -mLoadingSize : 0;
        int endPad = end ? -mLoadingSize : 0;
        if (getPullToRefreshScrollDirection() == Orientation.VERTICAL) {
            setPadding(0, startPad, 0, endPad);
        } else {
            setPadding(startPad, 0, endPad, 0);
        }
        setHeaderScroll(0);
    }

    /** A loading layout: image and label, whose text follows the pull state. */
    static class LoadingLayout extends LinearLayout implements ILoadingLayout {
        private final ImageView mImage;
        private final TextView mLabel;
        private final AnimationStyle mStyle;
        private CharSequence mPullLabel;
        private CharSequence mReleaseLabel;
        private CharSequence mRefreshingLabel;
        private State mState = State.RESET;

        LoadingLayout(Context context, boolean start, AnimationStyle style) {
            super(context);
            mStyle = style;
            setGravity(Gravity.CENTER);
            mImage = new ImageView(context);
            mLabel = new TextView(context);
            addView(mImage);
            addView(mLabel);
            mPullLabel = start ? "下拉刷新" : "上拉加载更多";
            mReleaseLabel = start ? "松开刷新" : "松开加载更多";
            mRefreshingLabel = "正在加载...";
            updateLabel();
        }

        void onPull(float fraction) {
            if (mStyle == AnimationStyle.FLIP) {
                mImage.setRotation(fraction >= 1f ? 180f : 0f);
            } else {
                mImage.setRotation(fraction * 360f);
            }
        }

        void setState(State state) {
            mState = state;
            if (state == State.RESET) {
                mImage.setRotation(0f);
            }
            updateLabel();
        }

        private void updateLabel() {
            if (mState == State.RELEASE_TO_REFRESH) {
                mLabel.setText(mReleaseLabel);
            } else if (mState == State.REFRESHING) {
                mLabel.setText(mRefreshingLabel);
            } else {
                mLabel.setText(mPullLabel);
            }
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            mPullLabel = pullLabel;
            updateLabel();
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            mRefreshingLabel = refreshingLabel;
            updateLabel();
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            mReleaseLabel = releaseLabel;
            updateLabel();
        }

        @Override
        public void setLoadingDrawable(Drawable drawable) {
            mImage.setImageDrawable(drawable);
        }
    }
}
