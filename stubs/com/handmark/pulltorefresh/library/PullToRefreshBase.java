/*
 * Stand-in for the pull-to-refresh library's base view
 * (com.handmark.pulltorefresh.library.PullToRefreshBase): a LinearLayout holding a refreshable
 * view between a start and an end loading layout. A drag past a threshold while the refreshable
 * view is ready at its start (end) calls onPullDownToRefresh (onPullUpToRefresh) once; the loading
 * layout stays shown until onRefreshComplete. Own code, written from the callers in this project.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Finger distance is divided by this to give the pulled distance. */
    static final float FRICTION = 2.0f;
    /** Size of each loading layout, and the pulled distance that arms a refresh. */
    static final int LOADING_SIZE_DP = 60;

    /**
     * Only two modes; the library's Mode also has DISABLED, BOTH and MANUAL_REFRESH_ONLY.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END
    }

    /** Taken by a constructor PullToScrollView passes it on to; the stand-in draws no pull animation. */
    public enum AnimationStyle {
    }

    /**
     * The library's Orientation also has HORIZONTAL.
     */
    public enum Orientation {
        VERTICAL
    }

    enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /**
     * The library also offers OnRefreshListener, with a single onRefresh callback, which this stub
     * lacks.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected T mRefreshableView;

    private Mode mMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mLoadingSize;
    private int mTouchSlop;
    private float mInitialPos;
    private float mLastPos;
    private boolean mIsBeingDragged;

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

    /**
     * animStyle is ignored. The library's AnimationStyle has ROTATE and FLIP, but this one has no
     * constant, so only null can be passed.
     */
    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        this(context, mode);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60 dp here; the library takes the threshold from the measured size of its
        // loading layout.
        mLoadingSize = (int) (LOADING_SIZE_DP * getResources().getDisplayMetrics().density + 0.5f);

        mRefreshableView = createRefreshableView(context, attrs);
        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);

        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        updateUIForMode();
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

    /** Ends a refresh: the loading layout goes away and a new pull can start a new refresh. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            setState(State.RESET);
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, every touch is left to the child; the library instead consumes touch
        // moves unless scrolling while refreshing has been enabled.
        if (isRefreshing()) {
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
            mInitialPos = mLastPos = event.getY();
            mIsBeingDragged = false;
        } else if (action == MotionEvent.ACTION_MOVE) {
            startDragIfReady(event.getY());
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch.
                if (isReadyForPull()) {
                    mInitialPos = mLastPos = event.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    startDragIfReady(event.getY());
                }
                if (mIsBeingDragged) {
                    mLastPos = event.getY();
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

    private boolean pullsFromStart() {
        return mMode == Mode.PULL_FROM_START;
    }

    private boolean isReadyForPull() {
        return pullsFromStart() ? isReadyForPullStart() : isReadyForPullEnd();
    }

    private void startDragIfReady(float pos) {
        float diff = pos - mLastPos;
        if (Math.abs(diff) > mTouchSlop && (pullsFromStart() ? diff > 0 : diff < 0) && isReadyForPull()) {
            mIsBeingDragged = true;
            mLastPos = pos;
        }
    }

    private void pullEvent() {
        float travelled = mInitialPos - mLastPos;
        int value = pullsFromStart()
                ? Math.round(Math.min(travelled, 0) / FRICTION)
                : Math.round(Math.max(travelled, 0) / FRICTION);
        scrollTo(0, value);
        int distance = Math.abs(value);
        LoadingLayout layout = pullsFromStart() ? mHeaderLayout : mFooterLayout;
        State state = distance >= mLoadingSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
        if (state != mState) {
            mState = state;
            layout.setState(state);
        }
    }

    private void setState(State state) {
        mState = state;
        if (state == State.REFRESHING) {
            (pullsFromStart() ? mHeaderLayout : mFooterLayout).setState(state);
            // Jumps to the loading layout and calls the listener at once; the library
            // smooth-scrolls there first and calls the listener when the scroll ends.
            scrollTo(0, pullsFromStart() ? -mLoadingSize : mLoadingSize);
            if (pullsFromStart()) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        } else if (state == State.RESET) {
            mIsBeingDragged = false;
            mHeaderLayout.setState(state);
            mFooterLayout.setState(state);
            // Jumps back at once, where the library smooth-scrolls back to zero.
            scrollTo(0, 0);
        }
    }

    /** The loading layouts sit just outside the visible area (negative padding) until pulled in. */
    private void updateUIForMode() {
        boolean start = pullsFromStart();
        mHeaderLayout.setVisibility(start ? View.VISIBLE : View.GONE);
        mFooterLayout.setVisibility(start ? View.GONE : View.VISIBLE);
        setPadding(0, start ? -mLoadingSize : 0, 0, start ? 0 : -mLoadingSize);
        scrollTo(0, 0);
    }

    /** A loading layout: image and label, whose text follows the pull state. */
    static class LoadingLayout extends LinearLayout implements ILoadingLayout {
        private final ImageView mImage;
        private final TextView mLabel;
        private CharSequence mPullLabel;
        private CharSequence mReleaseLabel;
        private CharSequence mRefreshingLabel;
        private State mState = State.RESET;

        LoadingLayout(Context context, boolean start) {
            super(context);
            setGravity(Gravity.CENTER);
            mImage = new ImageView(context);
            mLabel = new TextView(context);
            addView(mImage);
            addView(mLabel);
            // Fixed strings here; the library reads its labels from string resources.
            mPullLabel = start ? "下拉刷新" : "上拉加载更多";
            mReleaseLabel = start ? "松开刷新" : "松开加载更多";
            mRefreshingLabel = "正在加载...";
            updateLabel();
        }

        void setState(State state) {
            mState = state;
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
