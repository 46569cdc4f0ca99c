/*
 * Exposes the CellArrayLTEJsonAdapter constructor as a singleton function from a Moshi instance to
 * that adapter.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Moshi

internal object CellArrayLTEAdapterFactory : (Moshi) -> CellArrayLTEJsonAdapter {
    override fun invoke(moshi: Moshi): CellArrayLTEJsonAdapter = CellArrayLTEJsonAdapter(moshi)
}
