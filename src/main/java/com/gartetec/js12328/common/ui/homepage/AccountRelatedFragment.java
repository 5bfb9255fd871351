/*
 * Shows the account tab's header (name, avatar, arrow) and its menu rows, using the login state
 * stored in MemberPreferences. Rows that need an account open login first and the others go
 * straight to their screens. onCreateView inflates the layout once, keeps it in mRootView and
 * sends every tap to onClick. onResume calls initViews, so the header is rebuilt each time the
 * fragment resumes. Login screens are started through mActivity with MainActivity's request codes,
 * so their results reach MainActivity, which passes them back to onActivityResult here.
 */
package com.gartetec.js12328.common.ui.homepage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.CbdBaseFragment;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.passenger.PassengerListActivity;
import com.gartetec.js12328.common.ui.InvoiceActivity;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.js12328.common.ui.SuggestActivity;
import com.gartetec.js12328.common.ui.usercenter.UserCenterActivity;
import com.gartetec.js12328.common.ui.usercenter.about.AboutAppActivity;
import com.gartetec.js12328.common.ui.usercenter.about.HelpCenterActivity;
import com.gartetec.projectcommon.track.Tracker;

/**
 * 我的
 */
public class AccountRelatedFragment extends CbdBaseFragment implements View.OnClickListener {

    private static final String EVENT_ID = "cbd_024";// 我的页面中的点击事件
    /**
     * These three views are assigned only in onCreateView; initViews dereferences them, so it must
     * not run before the view exists.
     */
    private TextView mLoginStatusText;
    private ImageView mPhotoView;
    private ImageView mArrowView;

    /**
     * Rebuilds the header from stored member data. If the alias is empty, the phone number is
     * shown instead. Example: logged in, alias "" and a stored phone number gives the phone number
     * as the text, and gender "0" gives the female avatar. When logged out, the text becomes the
     * not-logged-in string and the arrow is hidden; the avatar is left as it was.
     */
    private void initViews() {

        boolean isLogin = MemberPreferences.isLoggedIn(mActivity);

        String aliasName = MemberPreferences.getAliasName(mActivity);
        String sex = MemberPreferences.getUserGender(mActivity);
        if (TextUtils.isEmpty(aliasName)) {
            aliasName = MemberPreferences.getPhoneNumber(mActivity);
        }
        if (isLogin) {
            // If both the alias and the phone number are empty, the text view keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(aliasName)) {
                mLoginStatusText.setText(aliasName);
            }
            // Only "0" selects the female avatar; "1", null and any other value use the default
            // head image.
            if ("0".equals(sex)) {
                mPhotoView.setImageResource(R.drawable.ic_common_head_woman);
            } else if ("1".equals(sex)) {
                mPhotoView.setImageResource(R.drawable.ic_common_head);
            } else {
                mPhotoView.setImageResource(R.drawable.ic_common_head);
            }
            mArrowView.setVisibility(View.VISIBLE);
        } else {
            mLoginStatusText.setText(R.string.main_user_not_login);
            mArrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores this tab's id in MainActivity so resetTabHost can return here, and hides
     * MainActivity's menu view while this tab is shown.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 记录当前tab并隐藏MainActivity的菜单
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.setCachedTabId(getString(R.string.main_bottom_tab_name_account_related));
            mainActivity.changeMenuViewVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled login changes nothing here; onResume still
        // refreshes the header afterwards.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case MainActivity.REQUEST_CODE_LOGIN_ACCOUNT_RELATED_PHOTO:
                    initViews();
                    break;
                case MainActivity.REQUEST_CODE_LOGIN_ACCOUNT_RELATED_CREDIT_CARD:
                    initViews();
                    break;
                case MainActivity.REQUEST_CODE_LOGIN_ACCOUNT_RELATED_INVOICE:
                    initViews();
                    break;
                // After a login started from the passenger row, the user goes on to the passenger
                // list they first asked for.
                case MainActivity.REQUEST_CODE_LOGIN_ACCOUNT_RELATED_PASSENGER:
                    initViews();
                    PassengerListActivity.startActivity(mActivity);
                    break;
                case MainActivity.REQUEST_CODE_USER_CENTER:// 返回的时候刷新用户信息
                    initViews();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // An empty or null authorize code is treated as "not logged in" by every branch below.
        String userId = CbdApplication.getAuthorizeCode(mActivity);
        switch (v.getId()) {
            // The avatar image only logs the tap and, if logged out, opens login; for a logged-in
            // user it does nothing more.
            case R.id.img_head_photo:
                Tracker.trackEvent(mActivity, "cbd_024", "touxiang");
                if (TextUtils.isEmpty(userId)) {
                    LoginActivity.startActivityForResult(mActivity,
                            MainActivity.REQUEST_CODE_LOGIN_ACCOUNT_RELATED_PHOTO);
                }
                break;
            // Both branches use REQUEST_CODE_USER_CENTER, so the header is refreshed on return
            // whether the user logged in or visited the user center.
            case R.id.ll_head_photo:
                if (TextUtils.isEmpty(userId)) {
                    LoginActivity.startActivityForResult(mActivity, MainActivity.REQUEST_CODE_USER_CENTER);// 跳转到登录页面
                } else {
                    UserCenterActivity.startActivityForResult(mActivity, MainActivity.REQUEST_CODE_USER_CENTER);// 跳转到用户中心
                }
                break;
            case R.id.ll_passenger:
                Tracker.trackEvent(mActivity, "cbd_024", "changyonglvke");
                if (TextUtils.isEmpty(userId)) {
                    LoginActivity.startActivityForResult(mActivity, MainActivity.REQUEST_CODE_LOGIN_ACCOUNT_RELATED_PASSENGER);
                } else {
                    PassengerListActivity.startActivity(mActivity);
                }
                break;
            // Feedback, help center and about open without a login check.
            case R.id.ll_suggest:
                Tracker.trackEvent(mActivity, "cbd_024", "yijianfankui");
                SuggestActivity.startActivity(mActivity);
                break;
            case R.id.ll_help_center:
                HelpCenterActivity.startActivity(getActivity());
                break;
            case R.id.ll_invoice:
                if (TextUtils.isEmpty(userId)) {
                    LoginActivity.startActivityForResult(mActivity, MainActivity.REQUEST_CODE_LOGIN_ACCOUNT_RELATED_INVOICE);
                } else {
                    InvoiceActivity.startActivity(mActivity);
                }
                break;
            case R.id.ll_about:
                AboutAppActivity.startActivity(mActivity);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view and its listeners are built only on the first call; later calls return the
        // same view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_account_related, container, false);
            //头像点击
            mRootView.findViewById(R.id.ll_head_photo).setOnClickListener(this);
            //乘车人
            mRootView.findViewById(R.id.ll_passenger).setOnClickListener(this);
            //意见反馈
            mRootView.findViewById(R.id.ll_suggest).setOnClickListener(this);
            //帮助中心
            mRootView.findViewById(R.id.ll_help_center).setOnClickListener(this);
            //发票
            mRootView.findViewById(R.id.ll_invoice).setOnClickListener(this);
            //关于
            mRootView.findViewById(R.id.ll_about).setOnClickListener(this);

            //头像
            mPhotoView = (ImageView) mRootView.findViewById(R.id.img_head_photo);
            //箭头
            mArrowView = (ImageView) mRootView.findViewById(R.id.img_right_arrow);

            mPhotoView.setOnClickListener(this);
            mArrowView.setOnClickListener(this);

            mLoginStatusText = (TextView) mRootView.findViewById(R.id.tv_login_status);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        initViews();
    }
}
