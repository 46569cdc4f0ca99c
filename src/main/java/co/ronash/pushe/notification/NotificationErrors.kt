/*
 * Counts failures per build step and per validation error, and each map starts out empty.
 */
package co.ronash.pushe.notification

internal class NotificationErrors(
        val buildErrors: MutableMap<BuildStep, Int> = mutableMapOf(),
        val validationErrors: MutableMap<ValidationError, Int> = mutableMapOf())
