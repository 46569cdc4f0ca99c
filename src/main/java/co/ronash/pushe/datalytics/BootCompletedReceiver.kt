/*
 * onReceive ignores every action except ACTION_BOOT_COMPLETED. The safe calls turn a missing
 * AppComponent or lifecycle into a silent no-op, so a boot seen before setup signals nothing.
 */
package co.ronash.pushe.datalytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.internal.ServiceLocator

/**
 * Told by the system when the device has booted (manifest receiver); signals the boot on the
 * module's lifecycle, which the module started at process start.
 */
class BootCompletedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return
        ServiceLocator.get<AppComponent>()?.getLifecycle()?.signalBootComplete()
    }
}
