package co.ronash.pushe.datalytics

import co.ronash.pushe.messaging.SendPriority
import co.ronash.pushe.utils.TimeSpan

/**
 * How often a collectable is collected (a zero or negative interval: once) and how soon its
 * messages are sent.
 */
internal class CollectorSettings(val repeatInterval: TimeSpan, val sendPriority: SendPriority)
