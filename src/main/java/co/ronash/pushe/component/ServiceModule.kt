/*
 * Supplies Android and library objects from a Context. The instance only returns the context it
 * was built with. Static companion factories, callable from Java through JvmStatic, create the
 * private preferences store, its reactive wrapper, a Moshi provider, the fused location client and
 * the telephony manager.
 */
package co.ronash.pushe.component

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager
import co.ronash.pushe.internal.MoshiProvider
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class ServiceModule(private val context: Context) {
    fun getContext(): Context {
        return context
    }

    companion object {

        @JvmStatic
        fun getStore(context: Context): SharedPreferences {
            // MODE_PRIVATE restricts the file to this app, and the fixed name returns the same
            // store on every call.
            return context.getSharedPreferences("pushe_store", Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun toRxPreferences(sharedPrefs: SharedPreferences): RxSharedPreferences {
            return RxSharedPreferences.create(sharedPrefs)
        }

        @JvmStatic
        fun createMoshiProvider(): MoshiProvider {
            return MoshiProvider()
        }

        @JvmStatic
        fun getFusedLocationClient(context: Context): FusedLocationProviderClient {
            return LocationServices.getFusedLocationProviderClient(context)
        }

        @JvmStatic
        fun getTelephonyManager(context: Context): TelephonyManager? {
            // Using the application context keeps any activity from being held, and the as? cast
            // yields null instead of throwing when the service is missing.
            return context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        }
    }
}
