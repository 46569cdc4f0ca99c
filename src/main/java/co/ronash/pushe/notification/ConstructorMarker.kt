/*
 * A stateless marker type whose instances can be made only through the byte constructor.
 */
package co.ronash.pushe.notification

class ConstructorMarker {
    private constructor()

    /**
     * The byte argument is ignored and only picks this public overload over the private one.
     */
    constructor(b: Byte) : this()
}
