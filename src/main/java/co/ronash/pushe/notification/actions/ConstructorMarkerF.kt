/*
 * Instances come only from the Byte constructor, which ignores its argument.
 */
package co.ronash.pushe.notification.actions

class ConstructorMarkerF {
    private constructor()

    constructor(marker: Byte) : this()
}
