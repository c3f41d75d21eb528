/*
 * Runs the forever-membership purchase for a FragmentActivity. toPay binds one shared PayUtil to
 * the calling activity and, in release builds, sends users without a token to LoginActivity first.
 * It then calls payForever, which turns the stored price into an amount in hundredths and passes
 * it to launchPay. launchPay starts the PayUtil order in the activity's lifecycleScope; on
 * success, payForever marks the user as member level 5 and runs the block. The lifecycle observer
 * drops the shared PayUtil when its activity is destroyed.
 */
package app.material

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.binding.AppUtil
import app.kvstore.AppSettings
import app.ui2.ToastUtils
import com.jalrotro.richway.mine.login.LoginActivity
import com.jalrotro.richway.utils.launchForResult
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

object PayHelper {

    private var activityRef: WeakReference<FragmentActivity>? = null
    private var payTask: PayUtil? = null
    private var pendingBlock: () -> Unit = {}

    // Releases the pay task when the bound activity is destroyed
    private val destroyObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            payTask?.onDestroy()
            payTask = null
        }
    }

    fun payForever(activity: FragmentActivity, block: () -> Unit) {
        try {
            val price = AppSettings.instance.memberProduct2.productJson.productForever.price
            // Rounds to hundredths of the price, e.g. "9.99" becomes 999; a non-numeric price
            // throws and is handled by the catch below.
            val money = Math.round(price.toDouble() * 100)
            // A zero amount, including any price under 0.005, never starts an order.
            if (money == 0L) {
                ToastUtils.showActivityResToast(activity, R.string.pay_order_fail)
                return
            }
            launchPay(activity, money, 5, "13") { isSuccess ->
                if (isSuccess) {
                    AppSettings.instance.apply {
                        isMember = true
                        memberLevel = "5"
                    }
                    block()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showActivityResToast(
                activity,
                R.string.pay_price_error,
                R.drawable.icon_exclamation
            )
        }
    }

    /** 付款 */
    fun toPay(activity: FragmentActivity, block: () -> Unit) {
        pendingBlock = block
        // A different activity gets a new PayUtil and takes over the destroy observer, so the old
        // activity is no longer observed; a repeat call from the same activity keeps the existing
        // PayUtil.
        if (activityRef?.get() != activity) {
            payTask?.onDestroy()
            payTask = PayUtil(activity)

            activityRef?.get()?.lifecycle?.removeObserver(destroyObserver)
            activityRef = WeakReference(activity)
            activity.lifecycle.addObserver(destroyObserver)
        }
        // Login is skipped when status is "2" or a token exists. After a RESULT_OK login,
        // pendingBlock is used, so a toPay call made before the login returns replaces the block
        // that runs.
        if (AppUtil.isReleaseBuild() &&
            AppSettings.instance.marketingInfo2.status != "2" &&
            TextUtils.isEmpty(AppSettings.instance.token2)
        ) {
            val i = Intent(activity, LoginActivity::class.java).apply {
                putExtra("origin", 0)
            }
            activity.launchForResult(i) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    payForever(activity, block = pendingBlock)
                }
            }
            return
        }
        payForever(activity, block)
    }

    fun launchPay(activity: FragmentActivity, money: Long, payType: Int, payChannel: String, result: (Boolean) -> Unit) {
        val scope = activity.lifecycleScope
        scope.launch {
            // If payTask is null, e.g. after the bound activity was destroyed, the launch does
            // nothing and result is never called.
            payTask?.toPay(activity, money, payType, payChannel, result)
        }
    }
}
