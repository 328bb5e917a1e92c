/*
 * Gets one location fix by asking the GPS and network providers at the same time and passing the
 * first fix to arrive to a LocationResult. mTimer and mLocationResult are shared by getLocation,
 * both listeners, cancel and the timer task. Whichever listener fires first cancels the timer and
 * unregisters both listeners. If neither fires within 20 seconds, the timer task unregisters them
 * and reports the newest cached fix, which may be null. getLocation has to have returned true
 * before cancel is called, because cancel uses mTimer and mLocationResult.
 */
package com.dorviria.radarexpress;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;

public class LocationResolver {

    private Timer mTimer;
    private LocationManager mLocationManager;
    private LocationResult mLocationResult;
    private final int DEVICE_VERSION = Build.VERSION.SDK_INT;
    /**
     * API level 9 is the first level that offers requestSingleUpdate; older devices get continuous
     * updates instead.
     */
    private final int DEVICE_GINGERBREAD = 9;	// Android GB version code
    private boolean mIsGpsProviderEnabled = false;
    private boolean mIsNetworkProviderEnabled = false;

    public LocationResolver(Context c) {
        mLocationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean anyProvidersEnabled() {
        return isProviderEnabled(LocationManager.GPS_PROVIDER) || isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private boolean isProviderEnabled(String provider) {
        boolean isEnabled;
        // A provider whose status check throws is treated as disabled.
        try {
            isEnabled = mLocationManager.isProviderEnabled(provider);
        } catch (Exception e) {
            isEnabled = false;
        }

        return isEnabled;
    }

    @SuppressLint("NewApi")
    public boolean getLocation(LocationResult result) {
        // With a null callback, or with no provider enabled, nothing is registered, no timer
        // starts, and false is returned.
        if (result == null)
            return false;
        mLocationResult = result;

        mIsGpsProviderEnabled = isProviderEnabled(LocationManager.GPS_PROVIDER);

        mIsNetworkProviderEnabled = isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!mIsGpsProviderEnabled && !mIsNetworkProviderEnabled) {
            return false;
        } else {
            if (mIsGpsProviderEnabled) {
                if (DEVICE_VERSION >= DEVICE_GINGERBREAD) {
                    // Fixes are delivered on the looper of the thread that calls getLocation.
                    mLocationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, mLocationListenerGps, Looper.myLooper());
                } else {
                    // The continuous updates requested on older devices stop only when a listener
                    // or the fallback calls removeUpdates.
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mLocationListenerGps);
                }
            }

            if (mIsNetworkProviderEnabled) {
                if (DEVICE_VERSION >= DEVICE_GINGERBREAD) {
                    mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, mLocationListenerNetwork, Looper.myLooper());
                } else {
                    mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, mLocationListenerNetwork);
                }
            }
        }

        mTimer = new Timer();
        // This is the 20-second fallback; it runs on the Timer's own thread rather than on the
        // looper thread.
        mTimer.schedule(new LastKnownLocationTask(), 20000);
        return true;
    }

    public Location getLastKnownLocation() {
        // remove updates in case we check lastknownlocation before finding the provider
        mLocationManager.removeUpdates(mLocationListenerGps);
        mLocationManager.removeUpdates(mLocationListenerNetwork);
        // get last know location from provider that was available
        mIsGpsProviderEnabled = isProviderEnabled(LocationManager.GPS_PROVIDER);
        mIsNetworkProviderEnabled = isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!mIsGpsProviderEnabled && !mIsNetworkProviderEnabled) {
            return null;
        } else {
            Location netLoc = null, gpsLoc = null;
            if (mIsGpsProviderEnabled) {
                gpsLoc = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            if (mIsNetworkProviderEnabled) {
                netLoc = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }

            //if there are two locations, take the most recent one
            if (gpsLoc != null && netLoc != null) {
                // The newer timestamp wins; on equal times the network fix is returned.
                if (gpsLoc.getTime() > netLoc.getTime()) {
                    return gpsLoc;
                } else {
                    return netLoc;
                }
            } else if (gpsLoc != null) {
                return gpsLoc;
            } else if (netLoc != null) {
                return netLoc;
            }
        }

        // Reached when the enabled providers have no cached fix.
        return null;
    }

    public void cancel() {
        // The callback is told null before the listeners are removed and the timer is stopped.
        mLocationResult.gotLocation(null);
        mLocationManager.removeUpdates(mLocationListenerGps);
        mLocationManager.removeUpdates(mLocationListenerNetwork);
        mTimer.cancel();
        mTimer.purge();
        mTimer = null;
    }

    /**
     * Callers subclass this to receive the single fix, or null, from a listener, the timeout task
     * or cancel.
     */
    public static abstract class LocationResult {
        public abstract void gotLocation(Location location);
    }

    private LocationListener mLocationListenerGps = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // Stopping the timer first keeps the timeout fallback from reporting a second location
            // after this fix.
            mTimer.cancel();
            mLocationResult.gotLocation(location);
            mLocationManager.removeUpdates(this);
            // The other provider's listener is removed so that only the first fix is delivered.
            mLocationManager.removeUpdates(mLocationListenerNetwork);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) { }

        @Override
        public void onProviderEnabled(String provider) { }

        @Override
        public void onProviderDisabled(String provider) { }

    };

    private LocationListener mLocationListenerNetwork = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            mTimer.cancel();
            mLocationResult.gotLocation(location);
            mLocationManager.removeUpdates(this);
            // This mirrors the GPS listener: the first network fix ends the request for both
            // providers.
            mLocationManager.removeUpdates(mLocationListenerGps);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) { }

        @Override
        public void onProviderEnabled(String provider) { }

        @Override
        public void onProviderDisabled(String provider) { }
    };

    class LastKnownLocationTask extends TimerTask {
        @Override
        public void run()  {
            // This reads the cached fixes and unregisters both listeners before reporting; the
            // result can be null when no cached fix exists.
            Location l = getLastKnownLocation();
            mLocationResult.gotLocation(l);
        }
    }

}
