package co.ronash.pushe.utils

/**
 * An exception that carries several errors under one message; the first is its cause.
 */
open class CompositeException(message: String, val errors: Iterable<Throwable>) : Exception(message, errors.firstOrNull())
