/*
 * Links every collectable to its own schedule messages. For each collectable's type id it
 * registers a listener with the post office and forwards each received message, paired with that
 * collectable, to the payload builder.
 */
package co.ronash.pushe.datalytics.messages

import co.ronash.pushe.datalytics.Collectable
import co.ronash.pushe.datalytics.PayloadBuilder
import co.ronash.pushe.datalytics.messages.downstream.ScheduleCollectionType
import co.ronash.pushe.messaging.PostOffice

internal class CollectionScheduler(private val postOffice: PostOffice, private val collectionController: PayloadBuilder) {

    fun listen() =
            Collectable.allCollectables.forEach {
                postOffice.listen(ScheduleCollectionType(it.typeId)) { message ->
                    collectionController.schedule(it, message)
                }
            }
}
