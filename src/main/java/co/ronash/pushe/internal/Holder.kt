/*
 * Declares a class whose private constructor and empty body stop anything outside it from creating
 * instances.
 */
package co.ronash.pushe.internal

class Holder private constructor()
