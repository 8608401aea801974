/*
 * Requests one location fix from the platform LocationManager and hands it to a caller's
 * LocationCallback as a GPSCoordinates pair. The static requestSingleUpdate keeps no state. It
 * picks an accuracy from whether the network provider is enabled, registers a listener on the main
 * looper, and that listener passes only latitude and longitude on. The lint check for permission
 * is suppressed, so the caller must already hold location permission, or the platform refuses the
 * request with a SecurityException.
 */
package com.ixlero.wraplab.OrderTypePage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Asks the location service for one fix and hands it on as GPSCoordinates.
 */
public class SingleShotLocationProvider {

    public interface LocationCallback {
        void onNewLocationAvailable(GPSCoordinates location);
    }

    @SuppressLint("MissingPermission")
    public static void requestSingleUpdate(final Context context, final LocationCallback callback) {
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        Criteria criteria = new Criteria();
        // Coarse accuracy is asked for when the network provider is on; otherwise fine accuracy is
        // required.
        criteria.setAccuracy(isNetworkEnabled ? Criteria.ACCURACY_COARSE : Criteria.ACCURACY_FINE);
        // A single-update request calls the listener at most once, and because the main looper is
        // passed below the callback runs on the main thread.
        locationManager.requestSingleUpdate(criteria, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Only latitude and longitude are copied into the new pair; accuracy, time and
                // provider of the fix are dropped.
                callback.onNewLocationAvailable(new GPSCoordinates(location.getLatitude(), location.getLongitude()));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        }, Looper.getMainLooper());
    }

    public static class GPSCoordinates {
        public double latitude;
        public double longitude;

        public GPSCoordinates(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
