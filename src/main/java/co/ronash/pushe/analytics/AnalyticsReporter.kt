/*
 * Holds a PostOffice and carries the Marker type, but declares no members.
 */
package co.ronash.pushe.analytics

import co.ronash.pushe.internal.Marker
import co.ronash.pushe.messaging.PostOffice

internal class AnalyticsReporter(private val postOffice: PostOffice) : Marker {

}
