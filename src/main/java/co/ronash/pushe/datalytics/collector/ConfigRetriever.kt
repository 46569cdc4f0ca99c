package co.ronash.pushe.datalytics.collector

import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.utils.HttpClient
import co.ronash.pushe.utils.log.LogLevel
import co.ronash.pushe.utils.log.NoLog
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Finds the device's public IP through the public-IP services named by the setting
 * [PUBLIC_IP_URLS_PROPERTY] (comma separated, asked in order until one answers); without the
 * setting no service is asked.
 */
class ConfigRetriever(private val moshi: MoshiProvider, internal val client: HttpClient) {

    fun getPublicIp(): Maybe<PublicIpInfo> {
        val apiUrls = System.getProperty(PUBLIC_IP_URLS_PROPERTY, "")
                .split(",").map { it.trim() }.filter { it.isNotEmpty() }
        return Observable.fromIterable(apiUrls).concatMap(IpFetcher(this)).firstElement()
    }

    /**
     * A service answers with the bare address, or with a JSON object holding it under "ip" or
     * "query" and the provider under "isp" or "org".
     */
    internal fun parseIpInfo(response: String): PublicIpInfo {
        if (!response.startsWith("{")) {
            if (response.isEmpty() || response.any { !(it.isLetterOrDigit() || it == '.' || it == ':') }) {
                throw IllegalArgumentException("Invalid public ip response: $response")
            }
            return PublicIpInfo(response)
        }
        val values = moshi.adapter<Map<String, Any?>>(Map::class.java).fromJson(response)
                ?: throw IllegalArgumentException("Empty public ip response")
        val ip = (values["ip"] ?: values["query"]) as? String
                ?: throw IllegalArgumentException("No ip in public ip response: $response")
        return PublicIpInfo(ip, (values["isp"] ?: values["org"]) as? String)
    }

    // Requests the given api url and parses the trimmed response into a PublicIpInfo; failures are logged
    class IpFetcher(val configRetriever: ConfigRetriever) : Function<String, Observable<PublicIpInfo>> {
        override fun apply(apiUrl: String): Observable<PublicIpInfo> =
                configRetriever.client.fetchString(apiUrl)
                        .map { response -> configRetriever.parseIpInfo(response.trim()) }
                        .toObservable()
                        .doOnError { e ->
                            NoLog.withTags("Datalytics")
                                    .warn("Getting public ip info failed", e, {
                                        // The URL is attached so the failing endpoint shows in the
                                        // log, and the override lowers this warning to debug
                                        // level.
                                        putData("URL", apiUrl)
                                        overrideLevel = LogLevel.DEBUG
                                    })
                        }.onErrorResumeNext(Observable.empty<PublicIpInfo>())
    }

    companion object {
        const val PUBLIC_IP_URLS_PROPERTY = "pushe.public_ip_urls"
    }
}
