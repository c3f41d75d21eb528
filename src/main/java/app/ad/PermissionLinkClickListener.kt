/*
 * Opens the ad app's permission URL through AppUtil on click. The previous click time is stored in
 * the target view's tag; a missing tag counts as 0, so the first click always passes.
 */
package app.ad

import android.content.Context
import android.view.View
import com.anythink.core.api.ATAdAppInfo
import app.binding.AppUtil

class PermissionLinkClickListener(
    private val targetView: View,
    private val adAppInfo: ATAdAppInfo,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // 400ms 内的重复点击忽略
        if (currentTimeMillis - (targetView.tag as? Long ?: (0L)) > 400) {
            targetView.tag = currentTimeMillis
            AppUtil.openUrl(adAppInfo.appPermissonUrl, context)
        }
    }
}
