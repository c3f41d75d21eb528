// Stand-in for BRV (com.drake.brv.utils.BRV): defaults that each new BindingAdapter takes.
package com.drake.brv.utils

object BRV {
    /** Data-binding variable id the adapter sets to the model. */
    var modelId: Int = -1

    /** Minimum ms between two onFastClick clicks. */
    var clickThrottle: Long = 500
}
