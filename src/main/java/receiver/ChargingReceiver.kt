package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalrotro.richway.ui.activity.charge.ScreenActivity
import config.SettingsHolder

/**
 * LockScreenService's charger receiver: plugging in opens the charging screen with the charging skin that the DIY skin
 * screen set; unplugging closes it.
 */
class ChargingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> showChargingScreen(context, false)
            Intent.ACTION_POWER_DISCONNECTED -> ScreenActivity.getInstance()?.finish()
        }
    }
}

/**
 * Opens [ScreenActivity] when a charging skin is set (needCharge and a video) and it is not showing yet. A [fixed]
 * screen stays until it is swiped away; any other closes itself after 2 s.
 */
fun showChargingScreen(context: Context, fixed: Boolean) {
    val setting = SettingsHolder.getChargeSetting()
    if (!setting.needCharge || setting.chargingPath.isNullOrEmpty() || ScreenActivity.getInstance() != null) return
    context.startActivity(Intent(context, ScreenActivity::class.java).putExtra("IS_FIXED", fixed)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS))
}
