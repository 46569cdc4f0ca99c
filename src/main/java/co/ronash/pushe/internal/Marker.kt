/*
 * Declares an empty interface, so implementing it requires no members.
 */
package co.ronash.pushe.internal

interface Marker
