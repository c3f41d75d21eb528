/*
 * Opens the ad app's privacy URL through AppUtil when clicked. Clicks arriving within 400 ms of
 * the last accepted one, whose time is kept in the view's tag, are dropped.
 */
package app.ad

import android.content.Context
import android.view.View
import com.anythink.core.api.ATAdAppInfo
import app.binding.AppUtil

class PrivacyLinkClickListener(
    private val targetView: View,
    private val adAppInfo: ATAdAppInfo,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // 400ms 内的重复点击忽略
        if (currentTimeMillis - (targetView.tag as? Long ?: (0L)) > 400) {
            targetView.tag = currentTimeMillis
            AppUtil.openUrl(adAppInfo.appPrivacyUrl, context)
        }
    }
}
