/*
 * Keeps one process-wide cached location and city name that callers read through the location and
 * currentCity getters. prefetch checks permission, then runs suFetchCity in the app scope.
 * suFetchCity fetches a location only when none is cached, then asks OtherRepo for the city.
 * suFetchLocation queries every enabled provider at once and keeps the first non-null fix.
 */
package app.drift.notify

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationListenerCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.location.LocationRequestCompat
import api.OtherRepo
import app.config.AppConst
import app.ext.CoroutineLauncher
import app.util2.LocationUtil
import app.util2.PermissionUtil
import com.quadabex.drift.SmApplication
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import permissions.dispatcher.PermissionUtils

object LocationHelper {

    private var lastLocation: Location? = null
    private var lastFetchTime = 0L
    private var city: String? = null

    private val locationManager = SmApplication.instance.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun hasLocationPermission(): Boolean {
        return PermissionUtils.hasSelfPermissions(
            SmApplication.instance,
            *PermissionUtil.locationPermissions
        )
    }

    val location get() = lastLocation
    val currentCity get() = city

    fun isLocationFresh(): Boolean {
        // Fresh means fetched within the last 120,000 ms and a location is cached; a fetch 90 s
        // ago counts, 150 s ago does not.
        return System.currentTimeMillis() - lastFetchTime < 2 * 60 * 1000
                && lastLocation != null
    }

    fun prefetch() {
        if (!hasLocationPermission()) return
        CoroutineLauncher.launchSafely(AppConst.scope, {
            suFetchCity()
        })
    }

    suspend fun suFetchCity() {
        // Once a location is cached, later calls reuse it and only repeat the city lookup.
        if (lastLocation == null) {
            suFetchLocation()
            lastFetchTime = System.currentTimeMillis()
        }
        // With no location found, the lookup is sent with coordinates 0.0, 0.0.
        city = OtherRepo.getCity(
            lastLocation?.latitude ?: 0.0,
            lastLocation?.longitude ?: 0.0
        ).city
    }

    @SuppressLint("MissingPermission")
    suspend fun suFetchLocation() {
        val providers = locationManager.getProviders(true)
        // coroutineScope waits for every provider, so the slowest one (up to the 6 s timeout)
        // bounds the call; each failure or timeout is caught per provider as null, so the sibling
        // requests are not cancelled.
        val list = coroutineScope {
            providers.map { provider ->
                async {
                    val loc = try {
                        suFetchLocationByProvider(provider)
                    } catch (e: Exception) {
                        null
                    }
                    // Fall back to the provider's cached fix when no fresh one arrives
                    (loc ?: locationManager.getLastKnownLocation(provider))?.also {
                        LocationUtil.record(it)
                    }
                }
            }.awaitAll()
        }
        // The result follows getProviders order, not accuracy or age; if every provider yields
        // null, any earlier cached location is cleared.
        lastLocation = list.filterNotNull().firstOrNull()
        if (lastLocation != null) {
            lastFetchTime = System.currentTimeMillis()
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun suFetchLocationByProvider(provider: String) = withTimeout(6000) {
        // The first update resumes the coroutine; the listener is removed only on cancellation,
        // which includes the timeout expiring.
        suspendCancellableCoroutine<Location?> { cont ->
            val listener = object : LocationListenerCompat {
                override fun onLocationChanged(location: Location) {
                    cont.resumeWith(Result.success(location))
                }
            }
            val request = LocationRequestCompat.Builder(5000).run {
                setMinUpdateIntervalMillis(5 * 1000)
                setDurationMillis(5 * 1000)
                setMaxUpdates(1)
                setMinUpdateDistanceMeters(100F)
                build()
            }
            // Updates are delivered on the main handler's looper.
            LocationManagerCompat.requestLocationUpdates(
                locationManager,
                provider,
                request,
                listener,
                AppConst.mainHandler.looper
            )
            cont.invokeOnCancellation {
                LocationManagerCompat.removeUpdates(locationManager, listener)
            }
        }
    }
}
