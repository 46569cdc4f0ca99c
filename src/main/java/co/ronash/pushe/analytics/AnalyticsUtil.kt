/*
 * Declares an empty singleton object with no members.
 */
package co.ronash.pushe.analytics

object AnalyticsUtil {
}
