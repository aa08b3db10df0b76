package app.util2

import android.location.Location

object LocationUtil {
    /**
     * Notes a fix as it arrives from a provider. Nothing reads these records back, so the fix
     * only goes to the (disabled) debug log.
     */
    fun record(location: Location) {
        LogUtil.logDebug(
            "LocationUtil",
            "${location.provider}: ${location.latitude}, ${location.longitude} ±${location.accuracy}m @${location.time}"
        )
    }
}
