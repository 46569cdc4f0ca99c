/*
 * Declares no members, so implementing it adds no methods.
 */
package co.ronash.pushe.internal

interface ComponentTag
