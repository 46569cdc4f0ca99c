/*
 * Declares a class whose private constructor blocks creating any instance.
 */
package co.ronash.pushe.tasks

internal class TaskUtils private constructor()
