/*
 * SessionActivity and SessionFragment both extend this, so findContainer walks nested levels as
 * one type.
 */
package co.ronash.pushe.analytics.session

/**
 * What an activity or a fragment of the session has in common: the fragments shown in it, by
 * container id.
 */
abstract class SessionBase {
    abstract var fragmentFlows: MutableMap<String, MutableList<SessionFragment>>
}
