/*
 * Detects the device's ROM family and version from the phone brand and vendor system properties,
 * plus a reflective vendor call for Huawei and Honor. Results are stored in the shared brand and
 * version fields. getRomFullName runs detectRom only while brand is empty, so later calls reuse
 * the stored values. Property reads use getprop in a non-root shell and turn missing output into
 * an empty string.
 */
package device.info

import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.ShellUtils
import java.lang.reflect.Method
import java.util.Locale

/**
 * 系统ROM信息
 */
object RomInfo {

    /**
     * ROM名称
     */
    @JvmField
    var brand: String = ""

    /**
     * 系统版本
     */
    @JvmField
    var version: String = ""

    /**
     * 标准化品牌名
     *
     * @param brand 设备品牌
     * @return 去掉空格并转为大写的品牌名
     */
    fun normalizeBrand(brand: String): String {
        // Strips spaces and uppercases the brand so it matches the keys in detectRom; for example,
        // "One Plus" becomes "ONEPLUS".
        return if (TextUtils.isEmpty(brand)) ""
        else Regex(" ").replace(brand, "").uppercase(Locale.getDefault())
    }

    /**
     * 读取GetOsBrand
     *
     * 通过反射的方式获取com.huawei.system.BuildEx#getOsBrand()，获取失败时返回空字符串
     *
     * @return OS品牌，可能为空字符串
     */
    fun readHuaweiOsBrand(): String {
        var version = ""
        // Any failure is swallowed and leaves the result as an empty string. This covers an absent
        // class or method, or a result that is not a String.
        kotlin.runCatching {
            val cls = Class.forName("com.huawei.system.BuildEx")
            val meth: Method = cls.getMethod("getOsBrand")
            version = meth.invoke(cls) as String
        }
        return version
    }

    /**
     * 获取完整的ROM信息
     *
     * @return ROM信息
     */
    fun getRomFullName(): String {
        if (TextUtils.isEmpty(brand)) {
            // If detection leaves brand empty, for example from an empty Nubia property, the next
            // call runs detection again.
            detectRom()
        }
        return "$brand $version"
    }

    /**
     * getProp
     *
     * @return prop信息
     */
    fun getProp(name: String): String {
        var prop = ShellUtils.execCmd(
            """
                getprop "$name"
            """.trimIndent(), false
        ).successMsg
        // A null output from the shell is turned into an empty string, so callers never receive
        // null.
        if (prop == null) prop = ""
        return prop!!
    }

    /**
     * 是否能读取到华为的OS品牌
     *
     * @return 能读取到返回true， 否则返回false
     */
    fun hasHuaweiOsBrand(): Boolean {
        return !TextUtils.isEmpty(readHuaweiOsBrand())
    }

    /**
     * 检测ROM信息
     */
    fun detectRom() {
        val phoneBrand = Build.BRAND
        try {
            // Keys must be in normalized form; brands not listed fall through to stock Android
            // with the release version.
            when (normalizeBrand(phoneBrand)) {
                "REDMI", "XIAOMI" -> {
                    RomInfo.brand = "MIUI"
                    version = getProp("ro.miui.ui.version.name")
                }

                "HUAWEI" -> {
                    // A readable Huawei OS brand is taken to mean Harmony; otherwise the EMUI
                    // version property is used.
                    if (hasHuaweiOsBrand()) {
                        RomInfo.version = getProp("hw_sc.build.platform.version")
                        RomInfo.brand = "Harmony"
                    } else {
                        RomInfo.brand = "EMUI"
                        RomInfo.version = getProp("ro.build.version.emui")
                    }
                }

                "HONOR" -> {
                    if (hasHuaweiOsBrand()) {
                        RomInfo.brand = "Harmony"
                        if (!TextUtils.isEmpty(getProp("hw_sc.build.platform.version"))) {
                            RomInfo.version = getProp("hw_sc.build.platform.version")
                        } else {
                            RomInfo.version = ""
                        }
                    } else {
                        // Without a Huawei OS brand, a non-empty magic version property selects
                        // MagicUI; otherwise EMUI is used.
                        if (TextUtils.isEmpty(getProp("ro.build.version.magic"))) {
                            RomInfo.brand = "EMUI"
                            RomInfo.version = getProp("ro.build.version.emui")
                        } else {
                            RomInfo.brand = "MagicUI"
                            RomInfo.version = getProp("ro.build.version.magic")
                        }
                    }
                }

                "VIVO" -> {
                    val versionName = getProp("ro.vivo.os.build.display.id")
                    if (versionName.isBlank()) {
                        RomInfo.brand = "Funtouch"
                        RomInfo.version = getProp("ro.vivo.os.version")
                    } else {
                        // Splits the display id on spaces: its first word becomes the brand and
                        // its last word the version, so "A B C" gives A and C.
                        val versionNames =
                            versionName.split(" ")
                        RomInfo.brand = versionNames[0]
                        RomInfo.version = versionNames[versionNames.size - 1]
                    }
                }

                "OPPO", "REALME" -> {
                    RomInfo.brand = "ColorOS"
                    RomInfo.version = getProp("ro.build.version.opporom")
                }

                "NUBIA" -> {
                    RomInfo.brand = getProp("ro.build.nubia.rom.name")
                    RomInfo.version = getProp("ro.build.nubia.rom.code")
                }

                "ONEPLUS" -> {
                    RomInfo.brand = "Hydrogen"
                    RomInfo.version = getProp("ro.rom.version")
                }

                "MEIZU" -> {
                    RomInfo.brand = "Flyme"
                    RomInfo.version = getProp("ro.build.display.id")
                }

                else -> {
                    RomInfo.brand = "Android"
                    RomInfo.version = Build.VERSION.RELEASE
                }

            }
        } catch (e: Exception) {
            RomInfo.brand = "Android"
            RomInfo.version = Build.VERSION.RELEASE
        }
    }

}
