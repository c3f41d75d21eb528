/*
 * Holds one loaded ad with its type, time and weight, plus a callback that can be bound after
 * construction and fired later.
 */
package app.ad

data class AdModel(
    val id: String = "",
    val ad: Any? = null,
    val type: AdType? = null,
    val time: Long = 0,
    private val weight: Int = 0,
    /** 是否激励 */
    var rewarded: Boolean = false,
    var isSmall: Boolean = false,
    private var callback: (() -> Unit)? = null,
) {
    /**
     * Replaces any earlier callback, so only the last bound one runs.
     */
    fun bindCallback(callback: () -> Unit) {
        this.callback = callback
    }

    fun invokeCallback() {
        callback?.invoke()
    }
}
