/*
 * Exercises the LocationProvider singleton against Robolectric's LocationManager and
 * ConnectivityManager and a shadowed Geocoder. Before each test, reflection clears the provider's
 * private static instance field and the geocoder's address list is emptied, so no state carries
 * over from an earlier test. The first test plants a last known network fix and an address, and
 * expects the listener, the status and the cached location to carry them. The second test leaves
 * nothing known and follows the failure path: an immediate network error to both listeners, a
 * later timeout to the kept listener only, and a network error once connectivity is gone.
 */
package com.gartetec.projectcommon.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * LocationProvider through the location stand-in, which reads Android's LocationManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationProviderTest.KnownGeocoder.class)
public class LocationProviderTest {

    /**
     * The same application object that the provider and the shadowed system services see.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    @Before
    public void newProvider() throws Exception {
        // one provider per process: each test starts from a new one
        Field instance = LocationProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // addresses is static, so it outlives a test unless it is reset here.
        KnownGeocoder.addresses = Collections.emptyList();
    }

    @Test
    public void reportsTheKnownLocationWithItsAddress() {
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(32.0603);
        fix.setLongitude(118.7969);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setLocality("南京市");
        address.setThoroughfare("中山路");
        address.setAddressLine(0, "江苏省南京市玄武区中山路1号");
        // The geocoder now answers any coordinates with this single address.
        KnownGeocoder.addresses = Collections.singletonList(address);

        final LocationInfo[] located = new LocationInfo[1];
        LocationProvider.getInstance(app).addListener(new LocationCallback() {
            @Override
            public void onLocated(LocationInfo locationInfo) {
                located[0] = locationInfo;
            }
        }).locate(true);
        // The results are delivered through the main looper, and idle runs them before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // A 1e-9 tolerance compares the doubles, since the coordinates should come through
        // unchanged.
        assertEquals(32.0603, located[0].getLatitude(), 1e-9);
        assertEquals(118.7969, located[0].getLongitude(), 1e-9);
        assertEquals("江苏省南京市玄武区中山路1号", located[0].getAddress());
        assertEquals("中山路", located[0].getStreet());
        // With true, the city comes back without the trailing character of the locality. With
        // false, it is the full locality.
        assertEquals("南京", located[0].getCity(app, true));
        assertEquals("南京市", located[0].getCity(app, false));
        assertEquals(LocationStatus.SUCCESS, LocationProvider.getStatus(app));
        assertEquals("江苏省南京市玄武区中山路1号", LocationProvider.getCachedLocation().getAddress());
    }

    @Test
    public void failsThenTimesOutWhenNothingIsKnown() {
        LocationProvider provider = LocationProvider.getInstance(app);
        // The second argument differs between the two recorders. The test expects the one added
        // with true to hear only the first failure, while the one added with false keeps hearing
        // later ones.
        provider.addListener(new Recorder("once"), true);
        provider.addListener(new Recorder("kept"), false);
        provider.locate(false);
        shadowOf(Looper.getMainLooper()).idle();
        // Sorted, because the order in which listeners are called is not part of what is checked.
        Collections.sort(events);
        assertEquals("[kept NETWORK_ERROR, once NETWORK_ERROR]", events.toString());
        assertNull(LocationProvider.getCachedLocation());

        events.clear();
        // Advances the clock 11 seconds, far enough for the provider's timeout to report to the
        // remaining listener and set the FAILED status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("[kept TIMEOUT_ERROR]", events.toString());
        assertEquals(LocationStatus.FAILED, LocationProvider.getStatus(app));

        events.clear();
        // With no active network, locate is expected to report a network error at once, before the
        // looper runs.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        provider.locate(true);
        assertEquals("[kept NETWORK_ERROR]", events.toString());
    }

    /**
     * Appends the recorder's name with either "located" or the error type to events, so one list
     * shows which listener heard what.
     */
    private class Recorder extends LocationCallback {
        final String name;

        Recorder(String name) {
            this.name = name;
        }

        @Override
        public void onLocated(LocationInfo locationInfo) {
            events.add(name + " located");
        }

        @Override
        public void onFailed(LocationErrorType errorType, String message) {
            events.add(name + " " + errorType);
        }
    }

    /** A geocoder that knows the address the test gives. */
    @Implements(Geocoder.class)
    public static class KnownGeocoder {
        /**
         * The reply returned for every reverse-geocoding call. It is static because Robolectric
         * calls the shadow's methods, and the test has no handle on the shadow instance.
         */
        static List<Address> addresses = Collections.emptyList();

        /**
         * Reporting a geocoder as present lets the provider go on to ask for an address.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores the coordinates and maxResults and returns whatever list the test set.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return addresses;
        }
    }
}
