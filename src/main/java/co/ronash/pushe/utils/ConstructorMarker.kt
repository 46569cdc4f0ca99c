/*
 * Declares a class whose private constructor blocks any instantiation from outside it.
 */
package co.ronash.pushe.utils

class ConstructorMarker private constructor()
