/*
 * Opens the ad app's function URL through AppUtil on click. The last accepted click time is kept
 * in the target view's tag, so a repeat within 400 ms is ignored.
 */
package app.ad

import android.content.Context
import android.view.View
import com.anythink.core.api.ATAdAppInfo
import app.binding.AppUtil

class FunctionLinkClickListener(
    private val targetView: View,
    private val adAppInfo: ATAdAppInfo,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // 400ms 内的重复点击忽略
        if (currentTimeMillis - (targetView.tag as? Long ?: (0L)) > 400) {
            targetView.tag = currentTimeMillis
            AppUtil.openUrl(adAppInfo.functionUrl, context)
        }
    }
}
