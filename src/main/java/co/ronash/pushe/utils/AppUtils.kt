package co.ronash.pushe.utils

import android.content.Context
import co.ronash.pushe.PusheConfig

/**
 * Facts about the host app the module runs in.
 */
class AppUtils(private val context: Context, private val pusheConfig: PusheConfig)
