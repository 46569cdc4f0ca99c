/*
 * Declares an empty internal class whose private constructor blocks outside instantiation.
 */
package co.ronash.pushe.notification.tasks

internal class TaskUtils private constructor()
