/*
 * Holds the coarse and fine location permission names and opens the system's per-app notification
 * settings screen.
 */
package app.util2

import android.Manifest
import android.content.Context
import android.content.Intent
import android.provider.Settings

object PermissionUtil {

    private val LOCATION_PERMISSIONS: Array<String> = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Returns the same array instance each time, so a caller that changes it changes it for
     * everyone.
     */
    val locationPermissions: Array<String>
        get() = LOCATION_PERMISSIONS

    fun openNotificationSettings(context: Context) {
        val intent: Intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }
}
