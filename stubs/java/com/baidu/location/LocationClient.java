/*
 * Stand-in for Baidu's location SDK (com.baidu.location), a device service that can't be had
 * here. Each request reports the newest fix that Android's LocationManager last knows from the
 * GPS (when the option asks for it), network and passive providers, with its address from
 * Android's Geocoder when the option asks for one. When nothing is known it reports an empty fix
 * (coordinates 0, no address), which callers take as an error. Fixes are delivered on the main
 * looper, as the SDK does.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public int requestLocation() {
        if (!started) {
            return 6;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A client stopped before the fix came reports nothing.
                if (started) {
                    BDLocation location = locate();
                    for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
        return 0;
    }

    /**
     * The last known fix needs no network, so the offline request is the same one.
     */
    public int requestOfflineLocation() {
        return requestLocation();
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location last = lastKnownLocation();
        if (last == null) {
            return result;
        }
        result.latitude = last.getLatitude();
        result.longitude = last.getLongitude();
        if (option.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.city = address.getLocality();
                    result.district = address.getSubLocality();
                    result.street = address.getThoroughfare();
                    result.addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                }
            } catch (IOException e) {
                // no address: the fix goes out without one
            }
        }
        return result;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<String>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.add(LocationManager.PASSIVE_PROVIDER);
        Location best = null;
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // the app may not read this provider
            } catch (IllegalArgumentException e) {
                // the device has no such provider
            }
        }
        return best;
    }
}
