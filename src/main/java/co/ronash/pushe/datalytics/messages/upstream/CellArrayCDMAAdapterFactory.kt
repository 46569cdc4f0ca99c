/*
 * Exposes the CellArrayCDMAJsonAdapter constructor as a singleton function from a Moshi instance
 * to that adapter.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Moshi

internal object CellArrayCDMAAdapterFactory : (Moshi) -> CellArrayCDMAJsonAdapter {
    override fun invoke(moshi: Moshi): CellArrayCDMAJsonAdapter = CellArrayCDMAJsonAdapter(moshi)
}
