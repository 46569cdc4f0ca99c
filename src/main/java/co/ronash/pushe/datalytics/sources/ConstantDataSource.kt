package co.ronash.pushe.datalytics.sources

import co.ronash.pushe.datalytics.messages.upstream.ConstantDataMessage
import co.ronash.pushe.utils.DeviceInfo

/**
 * The device's constants: brand, model and screen size (width x height in pixels).
 */
internal class ConstantDataSource(private val deviceInfo: DeviceInfo) {

    fun getConstantData(): ConstantDataMessage {
        val screenSize = deviceInfo.screenSize
        return ConstantDataMessage(DeviceInfo.manufacturer, DeviceInfo.model, "${screenSize.x}x${screenSize.y}")
    }
}
