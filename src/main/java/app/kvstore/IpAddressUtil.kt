package app.kvstore

import android.content.Context
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The device's IP address sent as consumerCreateIp with a payment order
 * (PayUtil.getPayInfo): the first non-loopback IPv4 address of an interface that is up, or
 * "0.0.0.0" when there is none.
 */
object IpAddressUtil {
    fun getIpAddress(context: Context): String = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress ?: "0.0.0.0"
    } catch (e: Exception) {
        "0.0.0.0"
    }
}
