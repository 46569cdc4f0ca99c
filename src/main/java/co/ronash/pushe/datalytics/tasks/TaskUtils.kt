package co.ronash.pushe.datalytics.tasks

/**
 * Declares no members, and its private constructor blocks outside instantiation.
 */
class TaskUtils private constructor()
