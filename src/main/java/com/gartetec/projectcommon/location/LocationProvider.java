/*
 * Wraps one Baidu LocationClient in a process-wide singleton and passes each fix or failure to the
 * registered LocationCallbacks. A caller adds listeners and then calls locate(). locate() either
 * answers from the last fix, if it is younger than the cache timeout, or starts the client
 * together with a LocationTimeoutTimer. onReceiveLocation builds a LocationInfo, caches it and
 * notifies the listeners, or reports a failure when a coordinate is zero or the address is
 * missing. status moves through UNINITIALIZED, ONGOING, SUCCESS and FAILED, and LocationView reads
 * it.
 */
package com.gartetec.projectcommon.location;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import java.util.Enumeration;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 提供定位功能，支持超时回调和缓存功能，启动定位请参考
 *
 * <pre>
 * LocationProvider.getInstance(this).addListener(new LocationCallback() {
 *     public void onLocated(LocationInfo locationInfo) {
 *         // do something
 *     }
 * }, true).locate(true);
 * </pre>
 */
public class LocationProvider implements BDLocationListener {

    /**
     * Created by the first getInstance call; the shown code never clears it.
     */
    private static LocationProvider instance;

    private LocationClient client;
    private LocationOption option;
    /**
     * Most recent valid fix. startLocating clears it each time it starts the client, so a new
     * session never answers from an older fix.
     */
    private LocationInfo lastLocation;
    private LocationStatus status = LocationStatus.UNINITIALIZED;
    /**
     * Maps each callback to its one-shot flag: true means it is removed after its first success or
     * failure. ConcurrentHashMap lets entries be removed while its key enumeration is being
     * walked.
     */
    private ConcurrentHashMap<LocationCallback, Boolean> listeners;
    private Context context;
    /**
     * Package-private so LocationTimeoutTimer can null it when it fires.
     */
    CountDownTimer timeoutTimer;

    private LocationProvider(Context ctx, LocationOption config) {
        // Keeps the application context, so the long-lived singleton holds no Activity.
        this.context = ctx.getApplicationContext();
        this.option = config;
        this.client = new LocationClient(this.context);
        // Routes the client's fixes to onReceiveLocation.
        this.client.registerLocationListener(this);
        this.client.setLocOption(this.option.getClientOption());

        this.listeners = new ConcurrentHashMap<LocationCallback, Boolean>();
    }

    /**
     * 返回缓存的位置
     */
    public static LocationInfo getCachedLocation() {
        if (instance != null && instance.lastLocation != null) {
            // Same validity test as onReceiveLocation: a zero coordinate or a null address means
            // there is no usable fix.
            if (instance.lastLocation.getLongitude() == 0
                    || instance.lastLocation.getLatitude() == 0
                    || instance.lastLocation.getAddress() == null) {
                return null;
            }
            LocationInfo returnInfo = null;
            try {
                // Hands out a clone flagged as cached, so callers cannot change lastLocation and
                // can tell it from a fresh fix; if cloning throws, null is returned.
                returnInfo = (LocationInfo) instance.lastLocation.clone();
                returnInfo.setCachedInfo(true);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return returnInfo;
        }
        return null;
    }

    public static LocationProvider getInstance(Context ctx) {
        return getInstance(ctx, LocationOption.create());
    }

    /**
     * On later calls the context is ignored, and a non-null config replaces the option and is
     * pushed to the client. getInstance(ctx) always passes a fresh default option, so each such
     * call resets any custom option.
     */
    public static LocationProvider getInstance(Context ctx, LocationOption config) {
        if (instance == null) {
            instance = new LocationProvider(ctx, config);
        } else {
            if (config != null) {
                instance.option = config;
                instance.client.setLocOption(config.getClientOption());
            }
        }
        return instance;
    }

    /**
     * Marks the provider FAILED and calls onFailed on every listener, dropping the one-shot ones;
     * the others stay for the next attempt. Package-private so LocationTimeoutTimer can call it.
     */
    void notifyFailure(LocationErrorType errorType, String errorMessage) {
        status = LocationStatus.FAILED;
        Enumeration<LocationCallback> enumeration = listeners.keys();
        while (true) {
            if (!enumeration.hasMoreElements()) {
                break;
            }
            LocationCallback cb = enumeration.nextElement();
            if (cb != null) {
                cb.onFailed(errorType, errorMessage);
                // Unboxes the stored one-shot flag; true removes the callback after it has been
                // notified.
                if (listeners.get(cb)) {
                    listeners.remove(cb);
                }
            }
        }
    }

    /**
     * The age is read from lastLocation, which is also the value locate passes in. With the 120000
     * ms default, a fix stamped 90 s ago is valid and one stamped 130 s ago is not.
     */
    private boolean isCacheValid(LocationInfo cachedLocation) {
        if (cachedLocation == null) {
            return false;
        }
        long lastModifyTime = lastLocation.getLastModifyDt();
        if (System.currentTimeMillis() - lastModifyTime < option.getCacheTimeout()) {
            return true;
        }
        return false;
    }

    /**
     * Resolves the singleton through getInstance(context), which creates the provider on first use
     * and also resets the option.
     */
    public static LocationStatus getStatus(Context context) {
        return LocationProvider.getInstance(context).status;
    }

    /**
     * Mirrors notifyFailure: marks SUCCESS, passes the same LocationInfo object to every listener,
     * then drops the one-shot listeners.
     */
    private void notifySuccess(LocationInfo locationInfo) {
        status = LocationStatus.SUCCESS;
        Enumeration<LocationCallback> enumeration = listeners.keys();
        while (enumeration.hasMoreElements()) {
            LocationCallback cb = enumeration.nextElement();
            if (cb != null) {
                cb.onLocated(locationInfo);
                if (listeners.get(cb)) {
                    listeners.remove(cb);
                }
            }
        }
    }

    /**
     * 是否可以定位，GPS模块或network模块任一开启即可
     *
     * @param context 上下文
     */
    public static final boolean isLocationEnabled(Context context) {
        // True when either the GPS or the network provider is enabled in settings; whether a
        // network is actually connected is not checked here.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGps || isNetwork) {
            return true;
        }
        return false;
    }

    /**
     * Cancels a pending timeout but leaves the field as it is.
     */
    private void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
    }

    /**
     * Needs an active network that reports itself connected; a null context or no active network
     * gives false.
     */
    private boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected();
            }
        }
        return false;
    }

    public LocationProvider addListener(LocationCallback listener) {
        return addListener(listener, true);
    }

    /**
     * Registers on the shared instance and returns this, so the call can chain into locate().
     * Adding the same callback again only overwrites its flag, and a null listener is ignored.
     */
    public LocationProvider addListener(LocationCallback listener, boolean oneShot) {
        if (null != instance && listener != null) {
            instance.listeners.put(listener, oneShot);
        }
        return this;
    }

    /**
     * Without a network, a running client is asked for an offline fix; otherwise listeners get
     * NETWORK_ERROR. With withCache set and a fresh enough lastLocation, listeners get a cached
     * clone at once and the client is stopped; in every other case startLocating runs.
     */
    public void locate(boolean withCache) {
        if (!isNetworkAvailable(context)) {
            if (client != null && client.isStarted()) {
                client.requestOfflineLocation();
            } else {
                notifyFailure(LocationErrorType.NETWORK_ERROR, "network is not available.");
                stopLocating();
            }
            return;
        }

        if (withCache) {
            if (isCacheValid(lastLocation)) {
                try {
                    LocationInfo returnInfo = (LocationInfo) lastLocation.clone();
                    returnInfo.setCachedInfo(true);
                    notifySuccess(returnInfo);
                    stopLocating();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            } else {
                startLocating();
            }
        } else {
            startLocating();
        }
    }

    /**
     * Repeats the network check so it can be called directly. Only when the client is idle does it
     * drop the cache, start the client, request a fix and arm the timer. A call while the client
     * is running changes nothing, so no second timer is created.
     */
    public void startLocating() {
        if (!isNetworkAvailable(context)) {
            if (client != null && client.isStarted()) {
                client.requestOfflineLocation();
            } else {
                notifyFailure(LocationErrorType.NETWORK_ERROR, "network is not available.");
                stopLocating();
            }
            return;
        }
        if (!client.isStarted()) {
            lastLocation = null;
            client.start();
            client.requestLocation();

            // Both the duration and the tick use getInterval. With the default 10000 ms, listeners
            // get TIMEOUT_ERROR 10 s after the start unless a valid fix cancels the timer first.
            timeoutTimer = new LocationTimeoutTimer(this, option.getInterval(), option.getInterval()).start();
            status = LocationStatus.ONGOING;
        }
    }

    /**
     * Stops the client if it is running and cancels any pending timeout; when idle it does
     * nothing.
     */
    public void stopLocating() {
        if (client.isStarted()) {
            client.stop();
        }
        cancelTimeout();
    }

    /**
     * Called by the client for each fix, including the periodic ones at the scan span.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        LocationInfo info = new LocationInfo();
        info.setLatitude(location.getLatitude());
        info.setLongitude(location.getLongitude());
        info.setCity(location.getCity());
        info.setAddress(location.getAddrStr());
        info.setDistrict(location.getDistrict());
        info.setStreet(location.getStreet());
        info.setLastModifyDt(System.currentTimeMillis());

        // An unusable fix keeps the previous lastLocation and sets FAILED, but the client and the
        // timer keep running.
        if (info.getLongitude() == 0 || info.getLatitude() == 0 || info.getAddress() == null) {
            notifyFailure(LocationErrorType.NETWORK_ERROR, "network is not available.");
            return;
        }

        lastLocation = info;
        lastLocation.setCachedInfo(false);
        notifySuccess(lastLocation);

        // With openGps true (the default), the first valid fix stops the client; otherwise the
        // client keeps sending updates and only the timeout is cancelled.
        if (option.isOpenGps()) {
            stopLocating();
        } else {
            cancelTimeout();
        }
    }
}
