/*
 * Declares an internal class that only its own private constructor can instantiate.
 */
package co.ronash.pushe.notification.messages.downstream

internal class DefaultConstructorMarker private constructor()
