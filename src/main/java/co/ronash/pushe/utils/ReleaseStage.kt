/*
 * Lists release stages, printed in lowercase.
 */
package co.ronash.pushe.utils

enum class ReleaseStage {
    DEVELOPMENT,
    ALPHA,
    BETA,
    STABLE;

    /**
     * BETA prints as "beta".
     */
    override fun toString(): String {
        return name.toLowerCase()
    }
}
