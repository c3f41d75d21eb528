/*
 * Names four ad kinds; name() returns each exactly as written.
 */
package app.ad

/**
 *  # 广告类型枚举
 */
enum class AdType {
    open,
    interstitial,
    reward,
    nav
}
