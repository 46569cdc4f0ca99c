package co.ronash.pushe.datalytics.sources

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrength
import android.telephony.TelephonyManager
import co.ronash.pushe.datalytics.messages.upstream.CellArray
import co.ronash.pushe.datalytics.messages.upstream.CellArrayCDMA
import co.ronash.pushe.datalytics.messages.upstream.CellArrayGSM
import co.ronash.pushe.datalytics.messages.upstream.CellArrayLTE
import co.ronash.pushe.datalytics.messages.upstream.CellArrayUnknown
import co.ronash.pushe.datalytics.messages.upstream.CellArrayWCDMA
import co.ronash.pushe.datalytics.messages.upstream.CellCDMA
import co.ronash.pushe.datalytics.messages.upstream.CellGSM
import co.ronash.pushe.datalytics.messages.upstream.CellInfoDefaultMessage
import co.ronash.pushe.datalytics.messages.upstream.CellInfoMessage
import co.ronash.pushe.datalytics.messages.upstream.CellLTE
import co.ronash.pushe.datalytics.messages.upstream.CellWCDMA
import co.ronash.pushe.datalytics.messages.upstream.SSP
import co.ronash.pushe.messaging.UpstreamMessage
import co.ronash.pushe.utils.PermissionNames
import co.ronash.pushe.utils.log.NoLog

/**
 * The cells the device sees. Nothing is read without a location permission or on a device without
 * telephony (a null telephony manager); a cell that can't be read as its kind sends the cells as
 * plain text instead (CellInfoDefaultMessage).
 */
internal class TelephonyInfo(private val context: Context, private val telephonyManager: TelephonyManager?) {

    @SuppressLint("MissingPermission")
    fun getCellInfo(): UpstreamMessage? {
        if (!PermissionNames.hasPermission(context, PermissionNames.fineLocationPermission)
                && !PermissionNames.hasPermission(context, PermissionNames.coarseLocationPermission)) return null
        val cells = telephonyManager?.allCellInfo?.takeIf { it.isNotEmpty() } ?: return null
        return try {
            CellInfoMessage(cells.map { toCellArray(it) })
        } catch (ex: Exception) {
            NoLog.withTags("Datalytics").warn("Reading cell info failed", ex)
            CellInfoDefaultMessage(cells.map { it.toString() })
        }
    }

    @Suppress("DEPRECATION")
    private fun toCellArray(cellInfo: CellInfo): CellArray {
        val cellArray = when (cellInfo) {
            is CellInfoLte -> cellInfo.cellIdentity.run {
                CellArrayLTE(CellLTE(ci.known(), mcc.known(), mnc.known(), pci.known(), tac.known()), toSSP(cellInfo.cellSignalStrength))
            }
            is CellInfoGsm -> cellInfo.cellIdentity.run {
                CellArrayGSM(CellGSM(cid.known(), mcc.known(), mnc.known(), lac.known()), toSSP(cellInfo.cellSignalStrength))
            }
            is CellInfoCdma -> cellInfo.cellIdentity.run {
                CellArrayCDMA(CellCDMA(basestationId.known(), latitude.known(), longitude.known(), networkId.known(), systemId.known()),
                        toSSP(cellInfo.cellSignalStrength))
            }
            is CellInfoWcdma -> cellInfo.cellIdentity.run {
                CellArrayWCDMA(CellWCDMA(cid.known(), mcc.known(), mnc.known(), psc.known(), lac.known()), toSSP(cellInfo.cellSignalStrength))
            }
            else -> CellArrayUnknown(mapOf("type" to cellInfo.javaClass.simpleName, "info" to cellInfo.toString()))
        }
        cellArray.registered = cellInfo.isRegistered
        return cellArray
    }

    private fun toSSP(signalStrength: CellSignalStrength) =
            SSP(signalStrength.level, signalStrength.dbm.known(), signalStrength.asuLevel, signalStrength.toString())

    /** The system gives Int.MAX_VALUE for a value it does not know. */
    private fun Int.known(): Int? = takeIf { it != Int.MAX_VALUE }
}
