/*
 * Supplies a new, empty HashSet of strings every time it is invoked.
 */
package co.ronash.pushe.messaging

internal object HashSetFactory : Function0<HashSet<String>>{
        override fun invoke(): HashSet<String> {
        return HashSet()
        }
        }
