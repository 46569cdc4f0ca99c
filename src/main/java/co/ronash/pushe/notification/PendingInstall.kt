/*
 * Holds what is needed to act on an app install that is still waiting, and converts it to and from
 * a flat JSON map. Moshi calls the nested adapter's toJson when writing and fromJson when reading,
 * so the key names in the two methods must stay identical for stored entries to round-trip.
 */
package co.ronash.pushe.notification

import co.ronash.pushe.utils.TimeSpan
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.ToJson
import java.util.concurrent.TimeUnit

/**
 *  A class containing all the data about a pending install.
 */
data class PendingInstall(
        val messageId: String,
        val packageName: String,
        val timeToInstall: TimeSpan?,
        val notifTitle: String?,
        val openImmediate: Boolean,
        val existingVersion: String? = null,
        val lastUpdateTime: Long? = null
) {
    /**
     * Only the message id, package name and open-immediate flag are required; every other key may
     * be absent or null and comes back as null.
     */
    class Adapter {
        @ToJson
        fun toJson(pendingInstall: PendingInstall): Map<String, @JvmSuppressWildcards Any?> {
            return mapOf(
                    "message_id" to pendingInstall.messageId,
                    "package_name" to pendingInstall.packageName,
                    "time_to_install" to pendingInstall.timeToInstall?.toSeconds(),
                    "notif_title" to pendingInstall.notifTitle,
                    "open_immediate" to pendingInstall.openImmediate,
                    "existing_version" to pendingInstall.existingVersion,
                    "last_update_time" to pendingInstall.lastUpdateTime
            )
        }

        @FromJson
        fun fromJson(json: Map<String, @JvmSuppressWildcards Any?>): PendingInstall {
            // A missing key, a JSON null or a non-string value all end in JsonDataException.
            val messageId = json["message_id"] as? String
                    ?: throw JsonDataException("Missing 'message_id' field")
            val packageName = json["package_name"] as? String
                    ?: throw JsonDataException("Missing 'package_name' field")
            // The span is kept as whole seconds, so a two-minute TimeSpan is written as 120 and
            // read back as TimeSpan(120, SECONDS).
            val timeToInstall = json["time_to_install"]?.let {
                TimeSpan((it as Number).toLong(), TimeUnit.SECONDS)
            }
            val notifTitle = json["notif_title"] as String?
            val openImmediate = json["open_immediate"] as? Boolean
                    ?: throw JsonDataException("Missing 'open_immediate' field")
            val existingVersion = json["existing_version"] as String?
            val lastUpdateTime = (json["last_update_time"] as Number?)?.toLong()
            return PendingInstall(messageId, packageName, timeToInstall, notifTitle, openImmediate,
                    existingVersion, lastUpdateTime)
        }
    }
}
