package co.ronash.pushe.notification;

/**
 * Declares no methods, so implementers only need to name this type.
 */
public abstract interface NotificationListener {}
