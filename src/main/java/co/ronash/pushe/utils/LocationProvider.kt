/*
 * Obtains the device location as a Maybe from the fused location client, preferring the cached
 * last location and falling back to one fresh update. getLocationWithTimeout first asks
 * isLastLocationAvailable. If that is true it reads getLastLocation; otherwise
 * requestLocationUpdates registers this object as the callback, and the chain waits for
 * onLocationResult to push into the relay. getLocationWithTimeout and getLastLocation return empty
 * when neither location permission is granted.
 */
package co.ronash.pushe.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import co.ronash.pushe.internal.Schedulers
import co.ronash.pushe.internal.scheduleCpu
import co.ronash.pushe.utils.log.NoLog
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class LocationProvider(private val context: Context, private val fusedLocationClient: FusedLocationProviderClient) : LocationCallback() {
    /**
     * Relay that hands results from onLocationResult to subscribers; it keeps no value, so only
     * locations arriving after subscription are delivered.
     */
    private val lastLocationSubject: PublishRelay<Location> = PublishRelay.create()

    companion object {
        // Asks for exactly one update at balanced power accuracy, expiring after timeout, with
        // callbacks delivered on the main looper.
        fun requestLocationUpdates(locationProvider: LocationProvider, timeout: TimeSpan) {
            NoLog.trace("Requesting location update")
            val locationRequest = LocationRequest.create()
            locationRequest.interval = 10L * 1000
            locationRequest.fastestInterval = 2L * 1000
            locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            locationRequest.numUpdates = 1
            locationRequest.setExpirationDuration(timeout.toMillis())
            locationProvider.fusedLocationClient.requestLocationUpdates(locationRequest, locationProvider, Looper.getMainLooper())
        }
    }

    /**
     * Resolves to the cached location or else the first fresh update; after the timeout (10
     * seconds by default) or on any error it completes empty instead of failing.
     */
    @SuppressLint("MissingPermission")
    fun getLocationWithTimeout(timeout: TimeSpan = 10L.seconds()): Maybe<Location> {
        if(!hasLocationPermission()) return Maybe.empty()
        return isLastLocationAvailable()
                .subscribeOn(Schedulers.cpuThread())
                .observeOn(Schedulers.cpuThread())
                .flatMapMaybe { isAvailable ->
                    if (isAvailable) {
                        getLastLocation()
                    } else {
                        Maybe.empty()
                    }
                }
                // No last known location: request a single fresh update and wait for it
                .switchIfEmpty(Maybe.defer {
                    requestLocationUpdates(this@LocationProvider, timeout)
                    // Requested inside defer just before this, so each subscription issues its own
                    // request.
                    lastLocationSubject.elementAt(0)
                })
                .timeout(Maybe.timer(timeout.toMillis(), TimeUnit.MILLISECONDS, Schedulers.cpuThread()), Maybe.empty())
                .doOnError { throwable -> NoLog.error(throwable) }
                .onErrorComplete()
    }

    /**
     * A null last location completes empty, and a task failure becomes onError.
     */
    @SuppressLint("MissingPermission")
    fun getLastLocation(): Maybe<Location> {
        if(!hasLocationPermission()) return Maybe.empty()
        return Maybe.create<Location> { emitter ->
            fusedLocationClient.lastLocation
                    .addOnSuccessListener { location ->

                        NoLog.trace("Last known location retrieved") {
                            putData("Location", location?.run { "$latitude $longitude" })
                            putData("Time", location?.time)
                        }

                        if (location == null)
                            emitter.onComplete()
                        else
                            emitter.onSuccess(location)
                    }
                    .addOnFailureListener { exception -> emitter.onError(exception) }
        }
    }

    private fun hasLocationPermission(): Boolean {
        // Either coarse or fine location permission is enough.
        return PermissionNames.hasPermission(context, PermissionNames.coarseLocationPermission)
                || PermissionNames.hasPermission(context, PermissionNames.fineLocationPermission)
    }

    /**
     * Returns false without permission, otherwise the client's availability flag.
     */
    @SuppressLint("MissingPermission")
    private fun isLastLocationAvailable(): Single<Boolean> {
        if (!hasLocationPermission())
            return Single.just(false)

        return Single.create<Boolean> { emitter ->
            fusedLocationClient.locationAvailability
                    .addOnSuccessListener { locationAvailability -> emitter.onSuccess(locationAvailability.isLocationAvailable) }
                    .addOnFailureListener { exception -> emitter.onError(exception) }
        }
    }

    override fun onLocationResult(locationResult: LocationResult?) {
        // Handles the result on the CPU scheduler and drops results without a last location.
        scheduleCpu {
            val lastLocation = locationResult?.lastLocation ?: return@scheduleCpu
            NoLog.trace("New location received ${System.currentTimeMillis()}") {
                putData("Lat", lastLocation.latitude)
                putData("Long", lastLocation.longitude)
            }
            lastLocationSubject.accept(lastLocation)
        }
    }
}
