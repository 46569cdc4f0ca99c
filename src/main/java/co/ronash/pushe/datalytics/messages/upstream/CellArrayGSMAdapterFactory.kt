/*
 * Exposes the CellArrayGSMJsonAdapter constructor as a singleton function from a Moshi instance to
 * that adapter.
 */
package co.ronash.pushe.datalytics.messages.upstream

import com.squareup.moshi.Moshi

internal object CellArrayGSMAdapterFactory : (Moshi) -> CellArrayGSMJsonAdapter {
    override fun invoke(moshi: Moshi): CellArrayGSMJsonAdapter = CellArrayGSMJsonAdapter(moshi)
}
