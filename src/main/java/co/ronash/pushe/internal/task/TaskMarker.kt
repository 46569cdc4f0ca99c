/*
 * Public constructor takes a byte argument, ignores it, and delegates to the private no-argument
 * constructor.
 */
package co.ronash.pushe.internal.task

internal class TaskMarker private constructor() {
    constructor(marker: Byte) : this()
}
