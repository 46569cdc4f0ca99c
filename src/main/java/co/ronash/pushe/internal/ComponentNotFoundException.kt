/*
 * Internal exception whose message names the component that could not be obtained.
 */
package co.ronash.pushe.internal

class ComponentNotFoundException(component: String)
    : PusheInternalException("Could not obtain Pushe component $component")
