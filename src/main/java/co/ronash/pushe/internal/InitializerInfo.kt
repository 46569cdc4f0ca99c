/*
 * Holds a name, an initializer class name and dependency names, which default to none.
 */
package co.ronash.pushe.internal

class InitializerInfo(
    val name: String,
    val initializerClass: String,
    val dependencies: List<String> = emptyList()
)
