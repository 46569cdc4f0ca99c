/*
 * Exception with a message and optional cause; its constructor is private.
 */
package co.ronash.pushe.datalytics.tasks

class TaskException private constructor(message: String, e: Throwable? = null)
    : Exception(message, e)
