/*
 * A type whose only public constructor takes a Byte and ignores it.
 */
package co.ronash.pushe.utils

@Suppress("unused")
class ByteConstructorMarker private constructor() {
    /**
     * The marker argument is ignored; this is the only public way to construct one.
     */
    constructor(marker: Byte) : this()
}
