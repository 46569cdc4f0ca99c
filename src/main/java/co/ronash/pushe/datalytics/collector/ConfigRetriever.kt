package co.ronash.pushe.datalytics.collector

import co.ronash.pushe.utils.log.LogLevel
import co.ronash.pushe.utils.log.Logger
import io.b.d.g
import io.b.e.e.d.ao
import io.b.p

class ConfigRetriever {

    // Requests the given api url and parses the trimmed response into a PublicIpInfo; failures are logged
    class IpFetcher(val configRetriever: ConfigRetriever) : g<String, p<PublicIpInfo>> {
        override fun apply(apiUrl: String): p<PublicIpInfo> =
                configRetriever.client.request(apiUrl)
                        .a { response -> configRetriever.parseIpInfo(response.trim()) }
                        .b()
                        .a { e ->
                            Logger.withTags("Datalytics")
                                    .warn("Getting public ip info failed", e, {
                                        // The URL is attached so the failing endpoint shows in the
                                        // log, and the override lowers this warning to debug
                                        // level.
                                        putData("URL", apiUrl)
                                        setOverrideLevel(LogLevel.DEBUG)
                                    })
                        }.a(io.b.h.a_2.a(ao.a) as p<PublicIpInfo>)
    }
}
