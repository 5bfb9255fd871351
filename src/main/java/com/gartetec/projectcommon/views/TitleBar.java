/*
 * A title bar view built from a fixed layout: a back button on the left, a slot for a
 * caller-supplied custom view, and a right-hand menu area holding at most one icon or text item.
 * initViews inflates the layout into this view, applies the configured background and hooks up
 * listeners; its lookups depend on that inflation running first. Back clicks go through
 * TitleBarBackClickListener to whatever OnBackClickListener is set. When debug is enabled, long
 * clicks are routed to listener classes that build a DebugDialog.
 */
package com.gartetec.projectcommon.views;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartetec.androidcommon.DebugSettings;
import com.gartetec.androidcommon.ui.DensityUtils;
import com.gartetec.projectcommon.AppConfig;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.ColorRes;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;

public class TitleBar extends RelativeLayout {
    /**
     * Package-private so the debug long-click listeners can reach the activity for their dialog.
     */
    BaseActivity activity;
    private View customView;
    private ImageView backButton;
    private LinearLayout menuLayout;
    /**
     * Read by TitleBarBackClickListener on each click; while null, back clicks do nothing.
     */
    OnBackClickListener backClickListener;
    private View menuView;

    public TitleBar(BaseActivity activity, int customViewLayoutId) {
        super(activity);

        this.activity = activity;
        // Inflated without a parent, so it gets layout params only when added to the custom view
        // container in initViews.
        this.customView = LayoutInflater.from(getContext()).inflate(customViewLayoutId, null);

        initViews();
    }

    public TitleBar(BaseActivity activity, View customView) {
        super(activity);

        this.activity = activity;
        this.customView = customView;

        initViews();
    }

    private void initViews() {
        // Attaches the bar's layout to this view; every findViewById below relies on it.
        LayoutInflater.from(getContext()).inflate(LayoutResources.layout_actionbar, this, true);

        AppConfig appConfig = AppConfig.getInstance(activity);
        int bgResId = appConfig.getActionBarBackground();
        // The background resource comes from the app-wide configuration rather than from the
        // layout.
        findViewById(IdRes.rl_action_bar).setBackgroundResource(bgResId);

        if (DebugSettings.isDebugEnabled()) {
            setOnLongClickListener(new TitleBarRootLongClickListener(this));
        }

        // 返回键
        backButton = (ImageView) findViewById(IdRes.img_actionbar_back);

        // 右边菜单
        menuLayout = (LinearLayout) findViewById(IdRes.ll_menu);

        // 自定义视图
        LinearLayout customViewLayout = (LinearLayout) findViewById(IdRes.ll_custom_view);
        customViewLayout.addView(customView);

        // 添加事件监听器
        backButton.setOnClickListener(new TitleBarBackClickListener(this));
        // set custom view long click
        if (DebugSettings.isDebugEnabled()) {
            // Long clicks on the custom view show a DebugDialog, and long clicks on the bar itself
            // use TitleBarRootLongClickListener.
            customView.setOnLongClickListener(new TitleBarCustomViewLongClickListener(this));
        }
    }

    public void hideBackButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        backButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Show specified icon as menu
     *
     * @param menuIconResId
     *         resource id of menu icon drawable
     * @param onMenuClickListener
     *         OnClickListener instance which want to add for menu
     * @return always true
     */
    public boolean setMenuIcon(int menuIconResId, OnClickListener onMenuClickListener) {
        // Resolves the resource and delegates; the icon replaces any current menu item.
        Drawable drawable = getResources().getDrawable(menuIconResId);
        return setMenuIcon(drawable, onMenuClickListener);
    }

    public boolean setMenuIcon(Drawable menuIcon, OnClickListener onMenuClickListener) {
        ImageView menuImageView = new ImageView(getContext());
        menuImageView.setImageDrawable(menuIcon);

        LinearLayout.LayoutParams menuLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        // 10 dp converted to pixels, used for both side margins.
        int padding = DensityUtils.dpToPx(getContext(), 10.0f);
        menuLayoutParams.leftMargin = padding;
        menuLayoutParams.rightMargin = menuLayoutParams.leftMargin;

        // Clearing first keeps a single menu item; the newest icon or text replaces the previous
        // one.
        menuLayout.removeAllViews();
        menuLayout.addView(menuImageView, menuLayoutParams);

        menuImageView.setOnClickListener(onMenuClickListener);

        // Kept for getMenuView and setMenuViewEnabled.
        menuView = menuImageView;

        return true;
    }

    public boolean setMenuText(String text, OnClickListener onClickListener) {
        TextView menuTextView = new TextView(getContext());
        // A color state list, so the text color can change with view state such as enabled.
        menuTextView.setTextColor(getResources().getColorStateList(ColorRes.selector_text));
        menuTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        menuTextView.setSingleLine();
        menuTextView.setText(text);
        menuTextView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams menuLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        int padding = DensityUtils.dpToPx(getContext(), 10.0f);
        menuLayoutParams.leftMargin = padding;
        menuLayoutParams.rightMargin = menuLayoutParams.leftMargin;

        menuLayout.removeAllViews();
        menuLayout.addView(menuTextView, menuLayoutParams);

        menuTextView.setOnClickListener(onClickListener);

        menuView = menuTextView;

        return true;
    }

    public void showBackButton() {
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * get the menu view
     */
    public View getMenuView() {
        return menuView;
    }

    /**
     * Set back button OnClickListener
     */
    public void setBackButtonClickListener(OnBackClickListener listener) {
        // Replaces any earlier listener; passing null turns the back action off.
        backClickListener = listener;
    }

    public void setMenuViewEnabled(boolean isEnable) {
        // Has no effect until setMenuIcon or setMenuText has run.
        if (menuView != null) {
            menuView.setEnabled(isEnable);
        }
    }
}
