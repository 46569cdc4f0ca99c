/*
 * Exposes the CellArrayWCDMAJsonAdapter constructor as a singleton function from a Moshi instance
 * to that adapter.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Moshi

internal object CellArrayWCDMAAdapterFactory : (Moshi) -> CellArrayWCDMAJsonAdapter {
    override fun invoke(moshi: Moshi): CellArrayWCDMAJsonAdapter = CellArrayWCDMAJsonAdapter(moshi)
}
