/*
 * Announcement bar that starts hidden and inflates its own layout. requestAnnounce validates the
 * project type and starts an AnnounceTask with this view and a GetAnnounce request. Taps on the
 * bar go to BulletinClickListener, which reads the announces list.
 */
package com.gartetec.js12328.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.commonhandler.GetAnnounce;
import com.gartetec.projectcommon.BaseActivity;

import java.util.List;

/**
 * 公告提示栏
 */
public class BulletinBarView extends LinearLayout {
    /**
     * Read by BulletinClickListener, which uses only the first entry; nothing in this class
     * assigns it.
     */
    List<GetAnnounce.Announce> announces;
    TextView titleView;
    ImageView arrowView;

    public BulletinBarView(Context context) {
        super(context);
        initView(context);
    }

    public BulletinBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BulletinBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The bar is GONE from construction, and this class never makes it visible itself.
        setVisibility(View.GONE);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Inflated with no parent, so the layout root's own params are dropped and MATCH_PARENT
        // params are supplied on addView instead.
        View view = LayoutInflater.from(context).inflate(R.layout.view_bulletin_bar, null);
        addView(view, layoutParams);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        arrowView = (ImageView) view.findViewById(R.id.iv_arrow);
        // The whole inflated layout is the click target, not just the title or the arrow.
        view.setOnClickListener(new BulletinClickListener(this));
    }


    /**
     * 请求接口，拉取公告信息
     *
     * @param activity    所在 Activity 的上下文
     * @param projectType 项目类型，不能为空或 "0"
     * @param <T>         所在 Activity
     */
    public <T extends BaseActivity> void requestAnnounce(T activity, String projectType) {
        // An empty projectType or "0" throws a RuntimeException before any request is built, so
        // callers must pass a concrete type.
        if (TextUtils.isEmpty(projectType)) {
            throw new RuntimeException("projectType was not specified.");
        } else if ("0".equals(projectType)) {
            throw new RuntimeException("projectType should only be BUS, Car or Others");
        }
        GetAnnounce.ReqBody reqBody = new GetAnnounce.ReqBody();
        reqBody.projectType = projectType;
        AnnounceTask announceTask = new AnnounceTask(this, activity, new GetAnnounce(getContext()), reqBody);
        announceTask.startRequest();
    }
}
