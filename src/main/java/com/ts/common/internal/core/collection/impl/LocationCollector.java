/*
 * Reports whether location is enabled and, when it is, a single reading into the "location" source
 * of a payload. The reading is either raw latitude and longitude or, when AnalyticsLogger allows
 * the "country" key, a reverse-geocoded country code. collect answers at once, returning true,
 * when the client, permissions or setting rule out a reading. Otherwise it stores the sink and
 * callback, returns false, and the result arrives later through callbacks. That chain tries the
 * last known location first, falls back to live updates guarded by a 3000 ms timer, and ends in
 * finishCollection, which calls onReady and clears the stored state. The timer field doubles as
 * the flag for a pending live request and is read and cleared under the object's lock.
 */
package com.ts.common.internal.core.collection.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.ts.mobile.sdk.util.AsyncTask;

import app.analytics3.AnalyticsLogger;
import app.analytics3.EventFilter;
import app.analytics3.MutableEventPayload;
import logging.AppLog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Collector to expose device location
 *
 */
public class LocationCollector extends DataCollector {
    private final Context context;
    private final FusedLocationProviderClient fusedClient;
    /**
     * Set only for an asynchronous collection and cleared by finishCollection; null outside one.
     */
    private EventFilter.FilterCallback collectionCallback = null;
    /**
     * Non-null only while a collection is in progress; onLastKnownLocation checks it to ignore a
     * result that arrives after collection has finished.
     */
    private MutableEventPayload dataSink;
    private LocationCallback locationCallback;
    /**
     * Non-null only while live updates are pending; the timeout task and the location callback
     * each check it under the lock, so only the first of them goes on.
     */
    private Timer timer;

    @Inject
    public LocationCollector(final Context context) {
        this.context = context;
        // The client is created once here and reused by every collection.
        fusedClient = LocationServices.getFusedLocationProviderClient(context);
    }

    private void finishCollection() {
        AppLog.debug(TAG, "Collection sourceCollectionComplete");
        dataSink = null;                        // <- drop it
        // Needs collectionCallback to be set; because it is nulled right after, each collection is
        // expected to reach this method once.
        collectionCallback.onReady(this);       // <- report readiness
        collectionCallback = null;              // <- drop it
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private boolean isLocationEnabled2() {
        boolean locationEnabled = false;

        try {
            // From API 28 the LocationManager reports the setting directly; older versions read
            // LOCATION_MODE, and any mode other than off counts as enabled.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                locationEnabled = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled();
            } else {
                int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
                locationEnabled = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
            }
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting leaves locationEnabled false, so collect then skips the reading.
            AppLog.notice(TAG, "failed to read location settings");
        }

        return locationEnabled;
    }

    private void onLastKnownLocation(final Location location) {
        // When dataSink is null, collection has already finished and the result is ignored.
        if (dataSink != null) {
            if (location == null) {
                AppLog.debug(TAG, "Last known location is null, requesting location updates.");
                requestLocationUpdates();
            } else {
                AppLog.debug(TAG, "Received a non null last known location.");
                reportLocation(location);
            }
        }
    }

    /**
     * First step of the chain: a cached fix goes straight to reportLocation, a null one falls back
     * to live updates, and a failed task finishes the collection without a location.
     */
    @SuppressLint("MissingPermission") // already validated in {@link #collect(...)}
    private void requestLastKnownLocation() {
        AppLog.debug(TAG, "Requesting last known location.");
        fusedClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                onLastKnownLocation(location);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                AppLog.error(TAG, "Failed to get location fix: ", e);
                finishCollection();
            }
        });
    }

    private void reportLocation(Location location) {
        if (location != null) {
            if (location.hasAccuracy()) {
                // h_acc is written whenever the fix carries an accuracy, in either branch below.
                dataSink.putValue(getSourceName(), "h_acc", location.getAccuracy());
            }
            // When "country" is allowed, raw latitude and longitude are never written; only the
            // geocoded country code is.
            if (AnalyticsLogger.getAllowedKeys().contains("country")) {
                final Geocoder geocoder = new Geocoder(context);
                AsyncTask.EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Asking for at most one result means at most one location_geocoded
                            // entry is written.
                            List<Address> addressList = geocoder.getFromLocation(
                                    location.getLatitude(),
                                    location.getLongitude(),
                                    1);

                            // the geocoder returns null when no backend service is available
                            if (addressList != null) {
                                for (final Address address : addressList) {
                                    dataSink.putValue(getSourceName(), "location_geocoded", new HashMap<String, String>() {{
                                        put("country", address.getCountryCode());
                                    }});
                                }
                            }

                        } catch (IOException e) {
                            AppLog.warning(TAG, "failed to get reverse geolocation data", e);
                        }
                        // Runs on the executor thread after a successful lookup, a null result or
                        // an IOException, ending the collection there rather than on the caller's
                        // thread.
                        finishCollection();
                    }
                });
            } else {
                dataSink.putValue(getSourceName(), "lat", location.getLatitude());
                dataSink.putValue(getSourceName(), "lng", location.getLongitude());
                finishCollection();
            }
        } else {
            AppLog.info(TAG, "Failed to get location fix");
            // Reached when the live updates produced no usable fix; only "enabled" and nothing
            // else is left in the sink.
            finishCollection();
        }
    }

    /**
     * Removes updates after 3000 ms if no result came first, then calls finishCollection.
     */
    private void scheduleTimeout() {
        // A new Timer is created for each live request; stopLocationUpdates cancels it and sets
        // the field to null, which the task below checks.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (LocationCollector.this) {
                    // When the location callback already handled a result, timer is null and the
                    // task returns without finishing a second time.
                    if (timer == null) {
                        return;
                    }
                    stopLocationUpdates();
                }
                // On timeout the collection ends without any coordinates, and the call is made
                // outside the lock.
                finishCollection();
            }
        }, 3000L);
    }

    @SuppressLint("MissingPermission") // already validated in {@link #collect(...)}
    private void requestLocationUpdates() {

        // Only the first result is used: the callback stops updates under the lock before
        // reporting.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                synchronized (LocationCollector.this) {
                    // When the timeout has already fired, timer is null and this late result is
                    // dropped.
                    if (timer == null) {
                        return;
                    }
                    stopLocationUpdates();
                }
                if (locationResult == null) {
                    AppLog.debug(TAG, "Received null location from location updates");
                } else {
                    // The first non-null location is reported and the method returns; when none is
                    // usable, the code falls through to reportLocation(null), which finishes
                    // without a fix.
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            AppLog.debug(TAG, "Received location from location updates");
                            reportLocation(location);
                            return;
                        }
                    }
                    AppLog.debug(TAG, "No valid location received from location updates.");
                }
                reportLocation(null);
            }
        };

        // The timeout is armed right after the request, and the request's 1000 ms interval comes
        // from createLocationRequest.
        fusedClient.requestLocationUpdates(createLocationRequest(), locationCallback, null);
        scheduleTimeout();
    }

    private synchronized void stopLocationUpdates() {

        // Does nothing once timer is null, so the timeout task, the callback and collect can each
        // call it without removing updates twice.
        if (timer != null) {
            AppLog.debug(TAG, "Stopping the timer and removing location updates");
            fusedClient.removeLocationUpdates(locationCallback);
            locationCallback = null;

            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    @SuppressLint("MissingPermission") // permission is explicitly checked in code, lint is just not smart enough
    public boolean collect(final MutableEventPayload dataSink, final EventFilter.FilterCallback callback, Map<String, Object> configs) {
        // With no client, only enabled=false is written and the collection finishes at once.
        if (fusedClient == null) {
            AppLog.debug(TAG, "FusedLocationProviderClient is unavailable, skipping update.");
            dataSink.putValue(getSourceName(), "enabled", false);
            return true;
        }
        // Either fine or coarse location is enough to continue.
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            AppLog.debug(TAG, "Neither ACCESS_FINE_LOCATION nor ACCESS_COARSE_LOCATION are granted, skipping update.");
            dataSink.putValue(getSourceName(), "enabled", false);
            return true;
        }

        boolean locationEnabled = isLocationEnabled2();
        // "enabled" is written before any reading starts, so it is present even when the
        // asynchronous part finds no fix.
        dataSink.putValue(getSourceName(), "enabled", locationEnabled);
        if (!locationEnabled) {
            AppLog.debug(TAG, "Location setting is off, skipping update.");
            return true;
        }

        // begin async collection
        this.collectionCallback = callback;
        // Both the sink and the callback are stored before any asynchronous work, so every later
        // callback can reach them until finishCollection clears them.
        this.dataSink = dataSink;

        // A live request left over from an earlier collection is stopped before a new chain
        // starts.
        if (locationCallback != null) {
            stopLocationUpdates();
        }

        requestLastKnownLocation();

        // False tells the caller that the result comes later, through callback.onReady.
        return false;
    }

    @Override
    public String getSourceName() {
        return "location";
    }

    // =============================================================================================

    protected LocationRequest createLocationRequest() {
        // Protected so a subclass can supply its own request; this one asks for balanced-power
        // accuracy with a 1000 ms update interval.
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(1000L);
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        return locationRequest;
    }

    // =============================================================================================

    @Override
    public String toString() {
        return LocationCollector.class.getSimpleName();
    }

    // =============================================================================================

    private static final String TAG = AppLog.tag(LocationCollector.class);

    // =============================================================================================
}
