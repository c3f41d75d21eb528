/*
 * Collects device status for display: ROM name, battery, Bluetooth, mobile data and Wi-Fi
 * switches, hardware platform, screen brightness and today's solar and lunar dates. Apart from the
 * ROM name, which RomInfo keeps after detecting it, each call reads the system or the calendar
 * library afresh. The switch getters return a pair of a drawable resource and "ON"/"OFF" text,
 * ready to bind to an icon and a label. The date helpers build on the lunar and solar getters,
 * which recompute from the current Date on every access.
 */
package device.info

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.provider.Settings
import app.device.BluetoothHelper
import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import com.blankj.utilcode.util.ShellUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.RomUtils
import com.xcs.ttwallpaper.R
import java.util.Date

/**
 * 设备信息类，封装各种设备相关数据获取方法
 */
object DeviceInfo {

    // 农历日期，每次读取时按当前日期计算。
    private val lunar: Lunar
        get() = Lunar.fromDate(Date())

    // 公历日期，每次读取时按当前日期计算。
    private val solar: Solar
        get() = Solar.fromDate(Date())


    /**
     * 获取rom
     *
     * @return ROM名称与版本
     */
    fun getRomName(): String {
        // Delegates to RomInfo, which detects the ROM once and then reuses the stored brand and
        // version.
        return RomInfo.getRomFullName()
    }


    /**
     * 获取电池电量（返回 0~100%）
     */
    fun getBatteryLevel(context: Context): Int {
        val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // Reads the current charge as a percentage straight from the battery service, with no
        // receiver or sticky intent needed.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }

    /**
     * 获取蓝牙开关状态
     */
    fun getBluetoothState(context: Context): Pair<Int, String> {
        val adapter = BluetoothHelper.checkBluetoothState(context)

        // Only the first element of the helper's result is used, as the on/off flag.
        val _isBluetoothOn = adapter.first
        val _statusText = if (_isBluetoothOn) "ON" else "OFF"
        val _drawableRes =
            if (_isBluetoothOn) R.drawable.x_bluetooth_open else R.drawable.x_bluetooth_close
        return Pair(_drawableRes, _statusText)
    }


    /**
     * 获取硬件平台名称
     * 读取不到时返回 Build.HARDWARE
     */
    fun getHardwarePlatform(): String {
        // Picks the vendor-specific property that holds the chip name, falling back to
        // ro.board.platform for other brands.
        val platformProp = when {
            RomUtils.isOppo() -> "ro.mediatek.platform"
            RomUtils.isVivo() -> "ro.vivo.product.platform"
            RomUtils.isXiaomi() -> "ro.soc.model"
            else -> "ro.board.platform"
        }

        // Runs getprop without root and takes the command's output.
        val platform = ShellUtils.execCmd(
            """
                getprop "$platformProp"
            """.trimIndent(), false
        ).successMsg

        // If the vendor property is empty, the generic board property is tried once, with
        // Build.HARDWARE as the last resort. The check on the property name avoids repeating the
        // same query when the generic property already came back blank.
        return if (platform.isBlank() && platformProp != "ro.board.platform") {
            ShellUtils.execCmd("getprop \"ro.board.platform\"", false).successMsg
                .ifBlank { Build.HARDWARE }
        } else {
            platform.ifBlank { Build.HARDWARE }
        }
    }

    fun getDateInfo(): XDateInfo {
        // Year and month go into one string like "<year>年3月", the day number stands alone, and the
        // weekday gets the 周 prefix.
        val solar = Solar.fromDate(Date())
        val dayNum: String = solar.getDay().toString()
        val dayNumOfWeek = "周${solar.getWeekInChinese()}"
        val date = "${solar.getYear()}年${solar.getMonth()}月"
        return XDateInfo(date, dayNum, dayNumOfWeek)
    }

    /**
     * 获取当前屏幕亮度百分比文本，例如 “亮度: 78%”
     */
    fun getBrightnessText(context: Context): String {
        val brightness = Settings.System.getInt(
            context.applicationContext.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS
        )
        val resources = context.resources
        // Looks up the framework's maximum brightness setting by its name in the android package
        // rather than using a fixed value.
        var maxBrightness = resources.getInteger(
            resources.getIdentifier(
                "config_screenBrightnessSettingMaximum", "integer", "android"
            )
        )
        // A zero maximum would make the division meaningless, so 255 is assumed instead.
        if (maxBrightness == 0) maxBrightness = 255
        // Truncates rather than rounds: a brightness of 200 out of 255 is 78.43, which is shown as
        // "亮度: 78%".
        val percentage = (brightness / maxBrightness.toDouble() * 100).toInt()
        return "亮度: $percentage%"
    }

    /**
     * 获取当前农历日期
     *
     * @return 农历日期实例
     */
    fun getLunarDate(): Lunar = lunar

    /**
     * 获取当前公历日期
     *
     * @return 公历日期实例
     */
    fun getSolarDate(): Solar = solar

    /**
     * 返回格式化的完整农历日期字符串
     *
     * @return 格式化日期字符串
     */
    fun getLunarDateText(): String = "${getLunarDate().getYearInGanZhi()}年${getLunarMonthDay()}"

    /**
     * 获取农历月日部分
     *
     * @return 农历月和日拼接字符串
     */
    fun getLunarMonthDay(): String {
        // Each getLunarDate call builds a new Lunar from the current time.
        val month = getLunarDate().getMonthInChinese()
        val day = getLunarDate().getDayInChinese()
        return "${month}月$day"
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号描述
     */
    fun getDeviceModel(): String {
        return "${DeviceUtils.getManufacturer()} ${DeviceUtils.getModel()}"
    }

    /**
     * 获取当前月份缩写（英文），如：Jan, Feb
     *
     * @return 月份缩写
     */
    fun getMonthAbbr(): String {
        return when (getSolarDate().getMonth()) {
            1 -> "Jan"
            2 -> "Feb"
            3 -> "Mar"
            4 -> "Apr"
            5 -> "May"
            6 -> "Jun"
            7 -> "Jul"
            8 -> "Aug"
            9 -> "Sep"
            10 -> "Oct"
            11 -> "Nov"
            12 -> "Dec"
            else -> ""
        }
    }

    /**
     * 获取当前星期的英文缩写，便于样式展示
     *
     * @return 星期缩写
     */
    fun getWeekdayAbbr(): String {
        // The mapping treats 0 as Sunday through 6 as Saturday; any other value gives an empty
        // string.
        return when (getSolarDate().getWeek()) {
            0 -> "Sun"
            1 -> "Mon"
            2 -> "Tue"
            3 -> "Wed"
            4 -> "Thur"
            5 -> "Fri"
            6 -> "Sat"
            else -> ""
        }
    }

    /**
     * 获取当前星期的索引值
     *
     * @return 星期对应的整数索引
     */
    fun getWeekdayIndex(): Int = getSolarDate().getWeek()

    /**
     * 获取当前星期的中文格式
     *
     * @return 中文星期，以“周”开头
     */
    fun getWeekdayChinese(): String = "周${getSolarDate().getWeekInChinese()}"

    /**
     * 判断当前网络是否为移动网络
     */
    fun isNetworkConnected(context: Context): Boolean {

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = cm.activeNetwork
        // With no active network, capabilities is null, and that counts as not connected.
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        // Returns true only for a cellular transport, so being online over Wi-Fi alone returns
        // false.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * 获取移动网络网络开关状态
     */
    fun getNetworkState(context: Context): Pair<Int, String> {
        val isNetwork = isNetworkConnected(context)
        val _drawableRes =
            if (isNetwork) R.drawable.x_network_open else R.drawable.x_network_close
        val _statusText = if (isNetwork) "ON" else "OFF"
        return Pair(_drawableRes, _statusText)
    }

    /**
     * 判断 Wi-Fi 是否开启
     */
    fun isWifiOn(context: Context): Boolean {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Reports whether the Wi-Fi radio is switched on, not whether it is connected to a
        // network.
        return wifiManager.isWifiEnabled
    }

    /**
     * 获取 Wi-Fi 状态
     */
    fun getWifiState(context: Context): Pair<Int, String> {
        val isWifi = isWifiOn(context)
        val _drawableRes =
            if (isWifi) R.drawable.x_wifi_open else R.drawable.x_wifi_close
        val _statusText = if (isWifi) "ON" else "OFF"
        return Pair(_drawableRes, _statusText)
    }

    /**
     * Holds the text parts of today's date produced by getDateInfo: year and month, day number,
     * and Chinese weekday.
     */
    data class XDateInfo(val date: String, val day: String, val week: String)
}
