/*
 * Groups several notification errors under one message and treats a null list as empty.
 */
package co.ronash.pushe.notification

import co.ronash.pushe.utils.CompositeException

class NotificationCompositeException(message: String, errors: Iterable<Throwable>? = null)
    : CompositeException(message, errors ?: emptyList())
