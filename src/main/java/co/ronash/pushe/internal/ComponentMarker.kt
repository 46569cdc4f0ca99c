/*
 * Empty interface: implementing it adds no members or behaviour.
 */
package co.ronash.pushe.internal

interface ComponentMarker
