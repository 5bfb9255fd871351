package com.gartetec.projectcommon.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.projectcommon.ColorRes;
import com.gartetec.projectcommon.StringIds;

/**
 * <pre>
 * 下拉刷新、上拉加载更多的布局，包住一个可滚动的内容视图（例如 PullableListView）。
 * 内容滚到顶部后继续下拉，超过头部高度松手即刷新；滚到底部后继续上拉，超过尾部高度松手即加载更多。
 * 请求结束后调用 finishPull / finishRefresh / finishLoadMore 收起头部或尾部。
 * </pre>
 */
public class PullToRefreshLayout extends LinearLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    /**
     * 手指移动距离与头尾拉开距离之比
     */
    private static final float RESISTANCE = 2f;
    /**
     * 结果文字停留的时间
     */
    private static final long FINISH_DELAY = 500;

    private final TextView headerView;
    private final TextView footerView;
    private final int triggerHeight;

    private OnRefreshListener listener;
    private boolean loadMoreEnabled = true;
    private boolean refreshEnabled = true;
    private int state = STATE_IDLE;
    private float lastY;
    /**
     * 本次手势是否由本布局接管，接管后内容视图收到 CANCEL
     */
    private boolean pulling;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        triggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());
        headerView = createStateView(context);
        footerView = createStateView(context);
        addView(headerView, 0);
    }

    private TextView createStateView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(ColorRes.hint));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachFooter();
    }

    private void attachFooter() {
        if (footerView.getParent() == null) {
            addView(footerView);
        }
    }

    /**
     * 被包住的内容视图：头尾之外的第一个子视图
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * 是否允许上拉加载更多，默认允许
     */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * 是否允许下拉刷新，默认允许
     */
    public void setPullDownEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    /**
     * 不用手势，直接显示刷新中并回调 onRefresh
     */
    public void autoRefresh() {
        if (state != STATE_IDLE) {
            return;
        }
        startRefresh();
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        setHeight(headerView, triggerHeight);
        headerView.setText(StringIds.refreshing);
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        setHeight(footerView, triggerHeight);
        footerView.setText(StringIds.loading);
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /**
     * 结束一次拉动：上拉加载按加载结束处理，其余按刷新结束处理
     */
    public void finishPull(PullType pullType, PullState pullState) {
        if (pullType == PullType.PULL_UP_TO_LOAD_MORE) {
            finishLoadMore(pullState);
        } else {
            finishRefresh(pullState);
        }
    }

    /**
     * 显示刷新结果，稍后收起头部
     */
    public void finishRefresh(PullState pullState) {
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
        }
        if (headerView.getLayoutParams().height == 0) {
            return;
        }
        headerView.setText(pullState == PullState.SUCCESS ? StringIds.refresh_succeed : StringIds.refresh_failed);
        postDelayed(new CollapseRunnable(headerView), FINISH_DELAY);
    }

    /**
     * 显示加载结果（成功、失败或没有更多），稍后收起尾部
     */
    public void finishLoadMore(PullState pullState) {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
        }
        if (footerView.getLayoutParams().height == 0) {
            return;
        }
        if (pullState == PullState.SUCCESS) {
            footerView.setText(StringIds.load_succeed);
        } else if (pullState == PullState.NO_MORE) {
            footerView.setText(StringIds.load_more_no_more);
        } else {
            footerView.setText(StringIds.load_more_failed);
        }
        postDelayed(new CollapseRunnable(footerView), FINISH_DELAY);
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = Math.max(0, height);
        view.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContentView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - lastY) / RESISTANCE;
                lastY = ev.getY();
                if (state != STATE_IDLE || content == null) {
                    break;
                }
                int headerHeight = headerView.getLayoutParams().height;
                int footerHeight = footerView.getLayoutParams().height;
                if (headerHeight > 0 || (refreshEnabled && dy > 0 && footerHeight == 0
                        && !content.canScrollVertically(-1))) {
                    // 内容已在顶部，下拉拉开头部
                    setHeight(headerView, (int) (headerHeight + dy));
                    headerView.setText(headerView.getLayoutParams().height >= triggerHeight
                            ? StringIds.release_to_refresh : StringIds.pull_to_refresh);
                    return takeOverGesture(ev);
                }
                if (loadMoreEnabled && (footerHeight > 0 || (dy < 0 && !content.canScrollVertically(1)))) {
                    // 内容已在底部，上拉拉开尾部
                    setHeight(footerView, (int) (footerHeight - dy));
                    footerView.setText(footerView.getLayoutParams().height >= triggerHeight
                            ? StringIds.release_to_load : StringIds.pull_up_to_load_more);
                    return takeOverGesture(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (headerView.getLayoutParams().height >= triggerHeight) {
                        startRefresh();
                    } else if (footerView.getLayoutParams().height >= triggerHeight) {
                        startLoadMore();
                    } else {
                        setHeight(headerView, 0);
                        setHeight(footerView, 0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 第一次接管手势时给内容视图发 CANCEL，免得松手时被当成点击
     */
    private boolean takeOverGesture(MotionEvent ev) {
        if (!pulling) {
            pulling = true;
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancel);
            cancel.recycle();
        }
        return true;
    }

    /**
     * 收起头部或尾部，这期间又开始了新的刷新或加载时不收起
     */
    class CollapseRunnable implements Runnable {
        final View view;

        CollapseRunnable(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            int busyState = view == headerView ? STATE_REFRESHING : STATE_LOADING;
            if (state != busyState) {
                setHeight(view, 0);
            }
        }
    }
}
