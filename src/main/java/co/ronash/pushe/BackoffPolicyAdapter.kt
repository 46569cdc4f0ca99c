/*
 * Converts WorkManager BackoffPolicy values to and from lowercase JSON strings for Moshi.
 */
package co.ronash.pushe

import androidx.work.BackoffPolicy
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BackoffPolicyAdapter {
    @ToJson
    fun toJson(backoffPolicy: BackoffPolicy) = when (backoffPolicy) {
        BackoffPolicy.LINEAR -> "linear"
        BackoffPolicy.EXPONENTIAL -> "exponential"
        else -> ""
    }

    /**
     * Strings it does not recognize, including the empty string, yield null instead of throwing.
     */
    @FromJson
    fun fromJson(json: String) = when (json) {
        "linear" -> BackoffPolicy.LINEAR
        "exponential" -> BackoffPolicy.EXPONENTIAL
        else -> null
    }
}
