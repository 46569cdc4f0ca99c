/*
 * Holds the state a tree of loggers shares: the scheduler that runs aggregation tasks, plus a
 * debouncer and a pending item list for each timeout key.
 */
package co.ronash.pushe.utils.log

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class LogAggregation private constructor(
        var scheduler: Scheduler,
        val debouncers: MutableMap<String, PublishSubject<Boolean>>,
        val logs: MutableMap<String, MutableList<LogItem>>
) {
    constructor() : this(Schedulers.computation(), LinkedHashMap(), LinkedHashMap())
}
