/*
 * Each object fixes a default interval and send priority. createSettings overrides them from
 * config by name, and CollectorExecutor maps each object to its source. Because the class is
 * sealed, that mapping's when must cover every object.
 */
package co.ronash.pushe.datalytics

import co.ronash.pushe.messaging.SendPriority
import co.ronash.pushe.utils.days
import co.ronash.pushe.utils.hours

/**
 * A kind of data the module collects. Its name keys its config (collectable_interval_<name>,
 * collectable_send_priority_<name>) and its schedule; its type id is the type of the messages it
 * sends, and of the downstream messages that schedule it.
 */
internal sealed class Collectable(val name: String, val typeId: Int, val settings: CollectorSettings) {
    /**
     * Three defaults are used: constant data and the app list are sent whenever and repeat every
     * seven days. Variable data and the hidden flag do the same daily. The four-to-six-hour kinds
     * (floating, cellular, wifi) use BUFFER every six hours.
     */
    object ConstantData : Collectable("constant_data", 3, CollectorSettings(7L.days(), SendPriority.WHENEVER))
    object VariableData : Collectable("variable_data", 4, CollectorSettings(1L.days(), SendPriority.WHENEVER))
    object FloatingData : Collectable("floating_data", 5, CollectorSettings(6L.hours(), SendPriority.BUFFER))
    object CellInfo : Collectable("cellular_data", 6, CollectorSettings(6L.hours(), SendPriority.BUFFER))
    object WifiList : Collectable("wifi_list", 16, CollectorSettings(6L.hours(), SendPriority.BUFFER))
    object AppList : Collectable("app_list", 14, CollectorSettings(7L.days(), SendPriority.WHENEVER))
    object AppIsHidden : Collectable("is_app_hidden", 29, CollectorSettings(1L.days(), SendPriority.WHENEVER))

    companion object {
        /**
         * A getter, so each read builds a new list; DatalyticsInitializer schedules collectables
         * in this order.
         */
        val allCollectables: List<Collectable>
            get() = listOf(ConstantData, VariableData, FloatingData, CellInfo, WifiList, AppList, AppIsHidden)

        /**
         * A null or unknown name gives null. The names in the list are all different, so at most
         * one object matches.
         */
        fun byName(name: String?): Collectable? = allCollectables.firstOrNull { it.name == name }
    }
}
