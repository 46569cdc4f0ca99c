/*
 * Holds Android permission name strings and checks whether a given permission is granted.
 */
package co.ronash.pushe.utils

import android.content.Context
import android.content.pm.PackageManager

object PermissionNames{
    val accessNetworkStatePermission = "android.permission.ACCESS_NETWORK_STATE"
    private const val readPhoneStatePermission = "android.permission.READ_PHONE_STATE"
    private const val getAccountsPermission = "android.permission.GET_ACCOUNTS"
    internal val coarseLocationPermission = "android.permission.ACCESS_COARSE_LOCATION"
    internal val fineLocationPermission = "android.permission.ACCESS_FINE_LOCATION"
    internal val wifiStatePermission = "android.permission.ACCESS_WIFI_STATE"
    private const val activityRecognitionPermission = "com.google.android.gms.permission.ACTIVITY_RECOGNITION"

    /**
     * checkCallingOrSelfPermission passes if either the process making the current IPC call or
     * this app holds the permission. Outside an IPC call, that means only this app.
     */
    internal fun hasPermission(context: Context, permission: String): Boolean {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }
}
