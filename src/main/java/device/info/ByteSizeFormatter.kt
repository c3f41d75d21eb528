/*
 * Turns a byte count into text in B, KB, MB or GB with a chosen number of decimals, moving to the
 * next unit once the value passes 100 of the current one.
 */
package device.info

import kotlin.math.log10
import kotlin.math.pow

/**
 * 将字节数格式化为更易读的字符串，单位为 B、KB、MB、GB。
 *
 * 数值超过某一单位的 100 倍时，改用更大一级的单位显示。
 *
 * @param value  字节数，小于等于 0 时返回 "0 B"
 * @param number 保留的小数位数
 * @return 带单位的字符串
 */
fun formatSize(value: Long, number: Int): String {
    if (value <= 0) {
        return "0 B"
    }
    val units: Array<String> = arrayOf("B", "KB", "MB", "GB")
    val base = 1024.0

    val v: Double = value.toDouble()
    val d: Int = (log10(v) / log10(base)).toInt()
    // Tries the GB, MB and KB thresholds from largest down; 150000 passes 100×1024 at i=1, so with
    // number=2 it prints 150000/1048576 as "0.14 MB".
    for (i in 2 downTo 0) {
        if (v > 100 * base.pow(i.toDouble()) && (d >= i)) {
            val pattern = "%." + number + "f"
            val exponent = i + 1
            val sizeValue: Double = v / base.pow(1.0 * (exponent))
            return String.format(pattern, sizeValue) + " " + units[i + 1]
        }
    }
    if (d == 0) {
        return String.format("%.0f %s", value.toFloat(), units[d])
    }
    return (String.format(
        "%." + number + "f",
        v / base.pow(d.toDouble())
    )
            + " "
            + units[d])
}
