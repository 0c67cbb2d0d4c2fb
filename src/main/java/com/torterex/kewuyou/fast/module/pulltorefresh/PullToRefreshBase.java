/*
 * A pull-to-refresh container that stacks a header TextView above a refreshable child view T,
 * which subclasses create. Touch handling first intercepts a downward drag that starts while the
 * child is at its top. It then grows the header by half the finger distance, and on release either
 * starts a refresh or collapses the header. mRefreshing blocks new drags until onRefreshComplete
 * or onReset runs. setRefreshing starts the same refresh from code.
 */
package com.torterex.kewuyou.fast.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：上方是刷新头部，下方是可刷新的视图 T。在 T 滚到顶时往下拉，拉过头部高度后松手即进入刷新，
 * 调用 OnRefreshListener2.onPullDownToRefresh；调用者数据加载完后用 onRefreshComplete / onReset 收起头部。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements ILoadingLayout {

    public enum Mode {
        PULL_FROM_START
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final String PULL_LABEL = "下拉刷新";
    private static final String RELEASE_LABEL = "松开刷新";

    /**
     * Created once in the constructor by createRefreshableView, so subclasses must not rely on
     * their own fields being set inside that callback.
     */
    private final T mRefreshableView;
    private final TextView mHeader;
    /**
     * The threshold a pull must reach to trigger a refresh: 60dp in pixels, for example 120px at
     * density 2.
     */
    private final int mHeaderHeight;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mListener;
    private String mRefreshingLabel = "正在刷新…";
    private boolean mRefreshing;
    /**
     * Set only by onInterceptTouchEvent once a qualifying drag starts; onTouchEvent ignores the
     * gesture until this is true.
     */
    private boolean mBeingDragged;
    /**
     * Y of the last ACTION_DOWN, the origin for both the slop check and the pulled distance.
     */
    private float mDownY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        // The header starts at height 0, so it is invisible until a pull or a refresh gives it
        // height.
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 lets the child take all space the header does not use.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * 可刷新视图是否已滚到顶部
     */
    protected abstract boolean isReadyForPullStart();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        this.mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.mListener = listener;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return this;
    }

    @Override
    public void setRefreshingLabel(String label) {
        this.mRefreshingLabel = label;
        if (mRefreshing) mHeader.setText(label);
    }

    /**
     * 代码触发刷新：显示刷新头部并通知监听者
     */
    public void setRefreshing(boolean doScroll) {
        // Ignored while already refreshing, so the listener is not notified twice for one refresh.
        if (!mRefreshing) onRefreshing(doScroll);
    }

    /**
     * With doScroll false the header stays collapsed, but the state still switches to refreshing
     * and the listener is still called.
     */
    public void onRefreshing(boolean doScroll) {
        mRefreshing = true;
        mHeader.setText(mRefreshingLabel);
        setHeaderHeight(doScroll ? mHeaderHeight : 0);
        if (mListener != null) mListener.onPullDownToRefresh(this);
    }

    public void onRefreshComplete() {
        if (mRefreshing) onReset();
    }

    /**
     * Collapses the header unconditionally; onRefreshComplete calls it only when a refresh is
     * active.
     */
    public void onReset() {
        mRefreshing = false;
        mBeingDragged = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
        lp.height = height;
        mHeader.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A null mode or an active refresh disables pulling entirely, leaving touches to the
        // child.
        if (mMode == null || mRefreshing) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The drag must move down by more than the touch slop and the child must report it
                // is at its top; upward moves never qualify.
                if (ev.getY() - mDownY > mTouchSlop && isReadyForPullStart()) {
                    mBeingDragged = true;
                }
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mBeingDragged) return super.onTouchEvent(event);
        // Finger travel is halved for resistance. For example, a 150px drag gives pulled 75, which
        // passes a 60px header and shows the release label.
        float pulled = Math.max(event.getY() - mDownY, 0) / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mHeader.setText(pulled >= mHeaderHeight ? RELEASE_LABEL : PULL_LABEL);
                // The header is capped at twice the threshold, for example 120px for a 60px
                // threshold, however far the finger goes.
                setHeaderHeight((int) Math.min(pulled, mHeaderHeight * 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                // The decision uses the pull at the moment of release, so sliding back above the
                // threshold before lifting cancels the refresh.
                if (pulled >= mHeaderHeight) {
                    onRefreshing(true);
                } else {
                    onReset();
                }
                return true;
        }
        return true;
    }
}
