/*
 * Switches a container between its own content and an overlay showing no-result or no-network
 * panels. The constructor inflates the overlay, adds it to the container and sets the first state
 * from current connectivity. Each show or hide method walks the container's direct children. A
 * child whose id is layout_stateful is treated as the overlay, and every other child as content.
 * The no-network state wins: showNoResult does nothing while it is visible, and the overlay is
 * hidden only when both panels are gone.
 */
package com.gartetec.projectcommon.statefullayout;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gartetec.androidcommon.utils.NetworkUtils;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;

/***
 *
 * 功能：加载状态
 *       1、无网络
 *       2、无数据
 *       3、有数据
 * 使用方法： 1、实例化该类
 *            2、setCallback
 *            3、调用show方法展示
 */
public class StatefulLayout<T extends ViewGroup> implements View.OnClickListener {
    private Context context;
    private T container;
    private View noResultView;
    private TextView noResultText;
    private Button researchButton;
    private View rootView;
    private StatefulCallback callback;
    private Button refreshButton;
    private TextView noNetworkText;
    /**
     * Package-visible so NoNetworkClickListener can read its context.
     */
    View noNetworkView;

    public StatefulLayout(T container) {

        this.container = container;
        this.context = container.getContext();

        // Inflated without a parent; it is attached by the addView call below.
        rootView = LayoutInflater.from(context).inflate(LayoutResources.layout_statefull, null);

        noResultView = rootView.findViewById(IdRes.layout_no_result);
        noResultText = (TextView) rootView.findViewById(IdRes.tv_no_result);
        researchButton = (Button) noResultView.findViewById(IdRes.btn_research);

        researchButton.setOnClickListener(this);

        noNetworkView = rootView.findViewById(IdRes.layout_no_network);
        noNetworkView.setOnClickListener(new NoNetworkClickListener(this));
        noNetworkText = (TextView) noNetworkView.findViewById(IdRes.tv_no_network);
        refreshButton = (Button) noNetworkView.findViewById(IdRes.btn_refresh_network);

        refreshButton.setOnClickListener(this);

        // Adds the overlay as a direct child filling the container, which the child loops below
        // depend on to find it by id.
        container.addView(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Offline at creation shows the no-network panel with its refresh button hidden; online
        // calls hideNoNetwork, which hides the overlay only if the layout leaves the no-result
        // panel GONE.
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(container.getContext());
        if (!isNetworkAvailable) {
            showNoNetwork(false);
        }else{
            hideNoNetwork();
        }
    }

    /**
     * Hides the no-result panel and makes every content child visible; the overlay itself stays up
     * while a no-network panel is shown.
     */
    public void showContent() {
        int count = container.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                if (child.getId() == IdRes.layout_stateful) {
                    child.findViewById(IdRes.layout_no_result).setVisibility(View.GONE);
                    // Hides the overlay only if the no-network panel is already GONE, so a showing
                    // no-network warning is kept.
                    if(child.findViewById(IdRes.layout_no_network).getVisibility() == View.GONE){
                        child.setVisibility(View.GONE);
                    }
                } else {
                    child.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setCallback(StatefulCallback callback) {
        this.callback = callback;
    }

    /**
     * @param text
     * @param isShowButton 是否显示按钮
     */
    public void showNoResult(String text, boolean isShowButton) {
        // 无网络要显示无网络界面
        View noNetworkView = container.findViewById(IdRes.layout_no_network);
        // Returns early while the no-network panel is visible, so no-network always takes priority
        // over no-result.
        if(noNetworkView.getVisibility() == View.VISIBLE){
            return;
        }
        int count = container.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View childAt = container.getChildAt(i);
                if (childAt.getId() == IdRes.layout_stateful) {
                    childAt.setVisibility(View.VISIBLE);
                    childAt.findViewById(IdRes.layout_no_result).setVisibility(View.VISIBLE);
                    // A null or empty text keeps the message already in the view, which is what
                    // the one-argument overload relies on.
                    if (!TextUtils.isEmpty(text)){
                        TextView tvNoResult = (TextView) childAt.findViewById(IdRes.tv_no_result);
                        tvNoResult.setText(text);
                    }
                    // The research button visibility follows isShowButton each call, so a later
                    // call with false hides it again.
                    childAt.findViewById(IdRes.btn_research).setVisibility(isShowButton ? View.VISIBLE : View.GONE);
                } else {
                    childAt.setVisibility(View.GONE);
                }
            }
        }
    }

    public void showNoResult(boolean isShowButton) {
        showNoResult(null, isShowButton);
    }

    /**
     * Hides the no-network panel and shows all content children; the overlay itself is hidden only
     * when the no-result panel is also GONE.
     */
    public void hideNoNetwork() {
        // 如果有数据不显示无数据无网络界面
        int count = container.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View childAt = container.getChildAt(i);
                if (childAt.getId() == IdRes.layout_stateful) {
                    childAt.findViewById(IdRes.layout_no_network).setVisibility(View.GONE);
                    if(childAt.findViewById(IdRes.layout_no_result).getVisibility() == View.GONE){
                        childAt.setVisibility(View.GONE);
                    }
                } else {
                    childAt.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the overlay with its no-network panel and hides every content child; unlike
     * showNoResult it has no precondition.
     */
    public void showNoNetwork(String text, boolean isShowButton) {
        int count = container.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View childAt = container.getChildAt(i);
                if (childAt.getId() == IdRes.layout_stateful) {
                    childAt.setVisibility(View.VISIBLE);
                    childAt.findViewById(IdRes.layout_no_network).setVisibility(View.VISIBLE);
                    // The refresh button follows isShowButton; the constructor passes false, so
                    // the first offline panel has no button.
                    childAt.findViewById(IdRes.btn_refresh_network).setVisibility(isShowButton ? View.VISIBLE : View.GONE);
                    if (!TextUtils.isEmpty(text)){
                        TextView tvNoNetwork = (TextView) childAt.findViewById(IdRes.tv_no_network);
                        tvNoNetwork.setText(text);
                    }
                } else {
                    childAt.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * @param isShowButton 是否显示按钮
     */
    public void showNoNetwork(boolean isShowButton) {
        showNoNetwork(null, isShowButton);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hides the panel only when the network is back, but onRefreshNetwork is called either way
        // so the caller can reload or retry.
        if (id == IdRes.btn_refresh_network){// 刷新网络
            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(context);
            if(isNetworkAvailable){
                hideNoNetwork();
            }
            // With no callback set, the button click only rechecks the network, or does nothing
            // for research.
            if (callback != null){
                callback.onRefreshNetwork();
            }
        }else if (id == IdRes.btn_research){// 重新拉取
            if (callback != null){
                callback.onResearch();
            }
        }
    }
}
