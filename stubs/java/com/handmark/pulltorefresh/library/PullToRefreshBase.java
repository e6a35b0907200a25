// Stand-in for Android-PullToRefresh (com.handmark.pulltorefresh.library.PullToRefreshBase):
// a vertical LinearLayout that wraps one scrollable view; a drag down at its top or up at its
// bottom past a threshold starts a refresh and calls the refresh listener until onRefreshComplete().
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    private final T refreshableView;
    final FrameLayout contentFrame;
    private final TextView header;
    private final TextView footer;
    private boolean built;
    /**
     * This stub starts in BOTH and has no setter, so pulls work from both ends; the library
     * defaults to PULL_FROM_START.
     */
    private Mode mode = Mode.BOTH;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private boolean scrollingWhileRefreshing;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private final int touchSlop;
    private final int threshold;
    private float initialY;
    private Mode dragging;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 48 dp pull starts a refresh here; the library measures the pull against the size
        // of its loading layout instead.
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
        header = indicator(context);
        footer = indicator(context);
        contentFrame = new FrameLayout(context);
        refreshableView = createRefreshableView(context, attrs);
        // the layout's attributes are shared with the inner view; the id and visibility stay on this view
        refreshableView.setId(View.NO_ID);
        refreshableView.setVisibility(View.VISIBLE);
        contentFrame.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.addView(header, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(contentFrame, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        built = true;
    }

    private static TextView indicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        int p = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setVisibility(View.GONE);
        return tv;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Children declared inside this view in a layout go into the wrapped view (or beside it for lists). */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!built) {
            super.addView(child, index, params);
        } else if (refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            contentFrame.addView(child, index, params);
        }
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean allowScrollingWhileRefreshing) {
        scrollingWhileRefreshing = allowScrollingWhileRefreshing;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(View.GONE);
        footer.setVisibility(View.GONE);
    }

    private void startRefresh(Mode direction) {
        refreshing = true;
        currentMode = direction;
        TextView shown = direction == Mode.PULL_FROM_START ? header : footer;
        shown.setText("正在刷新...");
        shown.setVisibility(View.VISIBLE);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (direction == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void decideDrag(float y) {
        if (refreshing || dragging != null) {
            return;
        }
        float dy = y - initialY;
        if (dy > touchSlop && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && isReadyForPullStart()) {
            dragging = Mode.PULL_FROM_START;
        } else if (-dy > touchSlop && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && isReadyForPullEnd()) {
            dragging = Mode.PULL_FROM_END;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing && !scrollingWhileRefreshing) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                dragging = null;
                break;
            case MotionEvent.ACTION_MOVE:
                decideDrag(ev.getY());
                break;
            default:
                break;
        }
        return dragging != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing && !scrollingWhileRefreshing) {
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // nothing inside took the touch (e.g. an empty list): follow it here
            initialY = ev.getY();
            dragging = null;
            return !refreshing && mode != Mode.DISABLED;
        }
        if (dragging == null && ev.getAction() == MotionEvent.ACTION_MOVE) {
            decideDrag(ev.getY());
            return true;
        }
        if (dragging == null) {
            return false;
        }
        // The raw finger distance is used; the library divides it by a friction factor and scrolls
        // its header or footer into view by that amount, where this stub only shows or hides a
        // line of text.
        float pulled = Math.abs(ev.getY() - initialY);
        TextView shown = dragging == Mode.PULL_FROM_START ? header : footer;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                shown.setText(pulled > threshold ? "松开刷新" : (dragging == Mode.PULL_FROM_START ? "下拉刷新" : "上拉加载"));
                shown.setVisibility(View.VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
                Mode direction = dragging;
                dragging = null;
                if (pulled > threshold) {
                    startRefresh(direction);
                } else {
                    shown.setVisibility(View.GONE);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = null;
                shown.setVisibility(View.GONE);
                return true;
            default:
                return true;
        }
    }
}
