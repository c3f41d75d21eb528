// Stand-in for BRV (com.drake.brv.listener.OnHoverAttachListener): told when a hover header is pinned or released.
package com.drake.brv.listener

import android.view.View

interface OnHoverAttachListener {
    fun attachHover(v: View)
    fun detachHover(v: View)
}
