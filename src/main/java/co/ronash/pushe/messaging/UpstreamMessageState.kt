package co.ronash.pushe.messaging

/**
 * Where an upstream message stands on its way out: idle, waiting in a parcel, or sent in a tracked
 * parcel.
 */
sealed class UpstreamMessageState
