/*
 * Compound view that shows a progress bar while a location is being fetched, then either the
 * address with the street or only the city. setup must be called first: it stores the display mode
 * and the result listener and creates the LocationViewCallback that updates the child views. It
 * then either draws the cached fix or starts a locate that may use the cache. A click after a
 * success passes the cached fix to the OnLocationResultListener; a click after a failure retries.
 */
package com.gartetec.projectcommon.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.LayoutResources;
import com.gartetec.projectcommon.StringIds;

/**
 * 显示定位结果及定位中状态的组合View
 */
public class LocationView extends LinearLayout implements View.OnClickListener {

    /**
     * Package-private so LocationViewCallback can update them directly.
     */
    TextView titleView;
    TextView subTitleView;
    ProgressBar progressBar;
    LocationDisplayMode displayMode = LocationDisplayMode.ADDRESS;
    private LocationCallback callback;
    private OnLocationResultListener listener;

    public LocationView(Context context) {
        super(context);
        // Skips inflation in the layout editor preview.
        if (!isInEditMode()) {
            initView();
        }
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView();
        }
    }

    public LocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initView();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutResources.view_location, this);
        setOnClickListener(this);
        subTitleView = (TextView) findViewById(IdRes.tv_sub_title);
        progressBar = (ProgressBar) findViewById(IdRes.progressBar);
        titleView = (TextView) findViewById(IdRes.tv_title);
    }

    /**
     * Without a valid cached fix it shows the ongoing state and starts locating; otherwise it
     * draws the cached fix without contacting the provider.
     */
    private void refreshView() {
        LocationInfo locationInfo = LocationProvider.getCachedLocation();
        if (locationInfo == null) {
            progressBar.setVisibility(VISIBLE);
            titleView.setText(StringIds.locate_ongoing);
            subTitleView.setVisibility(GONE);
            // addListener(callback) defaults to one-shot, so the callback is removed after its
            // first result.
            LocationProvider.getInstance(getContext()).addListener(callback).locate(true);
        } else if (locationInfo != null) {
            if (displayMode == LocationDisplayMode.CITY) {
                subTitleView.setVisibility(GONE);
                titleView.setText(locationInfo.getCity(getContext(), true));
            } else if (displayMode == LocationDisplayMode.ADDRESS) {
                subTitleView.setText(locationInfo.getStreet());
                titleView.setText(locationInfo.getAddress());
            }
            progressBar.setVisibility(GONE);
        }
    }

    /**
     * callback stays null until this runs, and addListener ignores a null listener.
     */
    public void setup(BaseActivity activity, LocationDisplayMode displayMode, OnLocationResultListener listener) {
        this.displayMode = displayMode;
        this.listener = listener;
        callback = new LocationViewCallback(this, activity);
        refreshView();
    }

    /**
     * While the status is ONGOING or UNINITIALIZED a click does nothing. A retry registers the
     * one-shot callback again, so the view updates once more.
     */
    @Override
    public void onClick(View v) {
        if (LocationProvider.getStatus(getContext()) == LocationStatus.SUCCESS) {
            LocationInfo info = LocationProvider.getCachedLocation();
            if (listener != null && info != null) {
                listener.onResult(info);
            }
        } else if (LocationProvider.getStatus(getContext()) == LocationStatus.FAILED) {
            progressBar.setVisibility(VISIBLE);
            titleView.setText(StringIds.locate_ongoing);
            LocationProvider.getInstance(getContext()).addListener(callback).locate(true);
        }
    }
}
