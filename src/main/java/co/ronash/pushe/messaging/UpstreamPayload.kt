/*
 * Builds persistable upstream messages from a type-specific Moshi adapter's output plus extra
 * entries gathered at send time. sendCompletable fills extras from every ParcelData stream on the
 * background scheduler, and toJson then merges extras into the adapter's map. Extras stay null
 * until sendCompletable runs with sources, so extras are included only when that completable ran
 * first.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.internal.Schedulers
import co.ronash.pushe.utils.log.NoLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

@Suppress("MemberVisibilityCanBePrivate")
abstract class UpstreamPayload<T : Any?>(messageType: Int,
                                         @Transient private val adapterProvider: (Moshi) -> JsonAdapter<T>,
                                         @Transient private val sources: List<ParcelData>? = null) : PersistableUpstreamMessage(messageType) {

    @Transient
    protected var extras: MutableMap<String, Any?>? = null

    /**
     * The adapter's JSON value is cast to a map, so T must encode as a JSON object; extras
     * overwrite any adapter key with the same name.
     */
    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        @Suppress("UNCHECKED_CAST")
        val map = adapterProvider(moshi).toJsonValue(this as T) as MutableMap<String, Any?>

        val mapType = moshi.adapter<Any>(Any::class.java)

        extras?.run {
            map += this
        }

        mapType.toJson(writer, map)
    }

    override fun sendCompletable(): Completable {
        return if (sources == null) { // Sending without extras.
            Completable.complete()
        } else {
            // A new map on each call, so extras from an earlier send do not carry over.
            extras = mutableMapOf()
            // A failing source is logged and replaced by an empty map, so one error does not fail
            // the whole send.
            return Observable.merge(sources.map { extra ->
                extra.dataStream
                        .subscribeOn(Schedulers.background())
                        .toObservable()
                        .doOnError(ErrorLogger)
                        .onErrorReturn(ErrorToEmpty)
            })
                    .observeOn(Schedulers.background())
                    .doOnNext { extras?.putAll(it) }
                    .ignoreElements()
        }
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            NoLog.withTags("Messaging").error(error)
        }

    }

    private object ErrorToEmpty : Function<Throwable, Map<String, Any>> {
        override fun apply(t: Throwable): Map<String, Any> {
            return emptyMap()
        }
    }
}
