package co.ronash.pushe.utils

import android.content.Context
import android.telephony.TelephonyManager

/**
 * Facts about the device the module runs on.
 */
class DeviceUtils(private val context: Context, private val telephonyManager: TelephonyManager?)
