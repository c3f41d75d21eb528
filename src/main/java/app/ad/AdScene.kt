/*
 * Enumerates the ad scenes as seven fixed constants.
 */
package app.ad

/**
 *  # 广告场景枚举
 */
enum class AdScene {
    open_ecpmtest,
    open,
    into,
    nav_card,
    nav_wap,
    reward,
    nav_banner
}
