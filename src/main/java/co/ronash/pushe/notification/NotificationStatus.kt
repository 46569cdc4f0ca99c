/*
 * Outcomes of handling a notification, each with a fixed integer code from 1 to 9.
 */
package co.ronash.pushe.notification

enum class NotificationStatus(val statusCode: Int) {

    PUBLISHED(1),
    FAILED(2),
    APP_DISABLED(3),
    SYSTEM_DISABLED(4),
    PUSHE_DISABLED(5),
    PARSE_FAILED(6),
    NOT_PUBLISHED_OTK(7),
    NOT_PUBLISHED_UPDATE(8),
    EXPIRED(9);
}
