/*
 * Builds the JSON adapter for schedule messages from a given Moshi instance.
 */
package co.ronash.pushe.datalytics.messages.downstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

object ScheduleAdapterFactory : (Moshi) -> JsonAdapter<ScheduleCollectionMessage> {
    override fun invoke(moshi: Moshi): JsonAdapter<ScheduleCollectionMessage> = ScheduleCollectionMessageJsonAdapter(moshi)
}
