// Stand-in for StateLayout's StateConfig (com.drake.statelayout): app-wide defaults for every StateLayout.
package com.drake.statelayout

import android.view.View
import androidx.annotation.LayoutRes

object StateConfig {
    @LayoutRes
    @JvmStatic
    var emptyLayout = View.NO_ID

    @LayoutRes
    @JvmStatic
    var errorLayout = View.NO_ID

    @LayoutRes
    @JvmStatic
    var loadingLayout = View.NO_ID

    /** Ids in the empty/error layouts whose click shows loading again. */
    var retryIds: IntArray? = null
        private set

    @JvmStatic
    fun setRetryIds(vararg ids: Int) {
        retryIds = ids
    }
}
