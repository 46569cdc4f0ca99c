package co.ronash.pushe.internal

/**
 * Holds the module's components by their interface, so that services, tasks and receivers the host
 * creates can reach the component the module built at start.
 */
object ServiceLocator {
    private val components = mutableMapOf<Class<*>, Any>()

    @Synchronized
    fun <T : Any> register(componentClass: Class<T>, component: T) {
        components[componentClass] = component
    }

    inline fun <reified T : Any> get(): T? = get(T::class.java)

    @Synchronized
    fun <T : Any> get(componentClass: Class<T>): T? = componentClass.cast(components[componentClass])

    @Throws(ComponentNotFoundException::class)
    fun <T : Any> getComponent(componentClass: Class<T>): T =
            get(componentClass) ?: throw ComponentNotFoundException(componentClass.simpleName)
}
