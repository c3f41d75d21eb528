/*
 * Supports adding this app's home-screen widgets: it maps widget size types to provider
 * components, holds a colour palette, and builds a device-specific list of install-guide steps.
 * requestPinWidget asks the launcher to pin a widget on Android O and later when pinning is
 * supported, and passes the save tip and the guide to a WidgetLifecycleObserver to run later;
 * otherwise it shows them right away. showInstructionDialog shows installSteps in an
 * InstructionDialog whose button sends the user home. onWidgetInstalled stores an id on a model,
 * updates the database, the saved ControlModel list and the widget view in a coroutine, then shows
 * a confirmation dialog.
 */
package widget.guide

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.binding.AppUtil
import app.binding.RomUtils
import app.binding.scope
import app.kvstore.AppSettings
import app.ui2.ToastUtils
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.jalrotro.richway.ui.dialog.HighOpinionDialog
import com.jalrotro.richway.ui.dialog.InstalledWidgetDialog
import com.jalrotro.richway.ui.dialog.InstructionDialog
import com.jalrotro.richway.widget.WidgetLifecycleObserver
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.model.ControlModel
import com.jalrotro.richway.widget.provider.FourToFourWidget
import com.jalrotro.richway.widget.provider.FourToTwoWidget
import com.jalrotro.richway.widget.provider.TwoToTwoWidget
import com.jalrotro.richway.widget.room.WidgetDataBase
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetViewHelper
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * As a singleton it holds the lazily built installSteps once per process, shared by every caller.
 */
object WidgetConfigs {
    /**
     * Each type string is written as width*height. ZERO_ZERO has no provider in componentFor, so
     * it resolves to a null component.
     */
    enum class WidgetType(val type: String) {
        FOUR_TWO("4*2"),
        TWO_TWO("2*2"),
        FOUR_FOUR("4*4"),
        ZERO_ZERO("0*0");
    }

    /**
     * Colours are #AARRGGBB strings. Entry 0 has alpha 00, so it is fully transparent.
     */
    val colors: List<String> = listOf(
        "#00000000",
        "#FFDAFAAD",
        "#FFFFE1DC",
        "#FFD7DCFF",
        "#FFFFEDDC",
        "#FFB8EF6A",
        "#FF909EF5",
        "#FFFF7979",
        "#FFFDE187",
        "#FFFE9FC1",
        "#FF88F0BE",
        "#FF7DD8FF",
        "#FFF38778",
        "#FFFFA876",
        "#FFA5DA58",
        "#FF4FEA9F",
        "#FF46D2FE",
        "#FF6579F8",
        "#FFF76197",
        "#FFEC6856",
        "#FFFF8346",
        "#FFECC74C",
        "#FFFFFFFF",
        "#FFD1DAE3",
        "#FF1C1D1F",
        "#FF010101",
    )

    /**
     * The ROM checks run once, on first access, and the list is cached after that. They are tried
     * in order Oppo, MIUI, Vivo, and only the first match adds steps. Any other ROM gets the
     * Huawei steps, so the list is never empty: 5, 4, 4 or 5 entries.
     */
    val installSteps: List<InstallStepBean> by lazy {
        val result: MutableList<InstallStepBean> = ArrayList()
        when {
            // Each step pairs a guide image with its text. The order in which steps are added is
            // the order in which they appear in the guide.
            RomUtils.isOppo() -> {
                // oppo 5step
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_oppo_guide1,
                        R.string.widget_oppo_install_step1
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_oppo_guide2,
                        R.string.widget_oppo_install_step2
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_oppo_guide3,
                        R.string.widget_oppo_install_step3
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_oppo_guide4,
                        R.string.widget_oppo_install_step4
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_oppo_guide5,
                        R.string.widget_oppo_install_step5
                    )
                )
            }

            RomUtils.isMiui() -> {
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_xiaomi_guide1,
                        R.string.widget_xiaomi_install_step1
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_xiaomi_guide2,
                        R.string.widget_xiaomi_install_step2
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_xiaomi_guide3,
                        R.string.widget_xiaomi_install_step3
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_xiaomi_guide4,
                        R.string.widget_xiaomi_install_step4
                    )
                )
            }

            RomUtils.isVivo() -> {
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_vivo_guide1,
                        R.string.widget_vivo_install_step1
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_vivo_guide2,
                        R.string.widget_vivo_install_step2
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_vivo_guide3,
                        R.string.widget_vivo_install_step3
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_vivo_guide4,
                        R.string.widget_vivo_install_step4
                    )
                )
            }

            else -> {
                //huawei 5step
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_huawei_guide1,
                        R.string.widget_huawei_install_step1
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_huawei_guide2,
                        R.string.widget_huawei_install_step2
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_huawei_guide3,
                        R.string.widget_huawei_install_step3
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_huawei_guide4,
                        R.string.widget_huawei_install_step4
                    )
                )
                result.add(
                    InstallStepBean(
                        R.drawable.dialog_widget_huawei_guide5,
                        R.string.widget_huawei_install_step5
                    )
                )
            }
        }
        // The same list instance is returned on every access.
        result
    }

    /**
     * Returns null for ZERO_ZERO and for a null type, so callers must check the result before
     * using it.
     */
    fun componentFor(context: Context, widgetType: WidgetType?): ComponentName? {
        return when (widgetType) {
            WidgetType.FOUR_TWO -> ComponentName(
                context,
                FourToTwoWidget::class.java
            )

            WidgetType.FOUR_FOUR -> ComponentName(
                context,
                FourToFourWidget::class.java
            )

            WidgetType.TWO_TWO -> ComponentName(
                context,
                TwoToTwoWidget::class.java
            )

            else -> null
        }
    }

    /**
     * Shows a save tip on the widget settings screen, then the install guide after a short delay.
     */
    private fun showTipsThenGuide(activity: AppCompatActivity) {
        // Only the settings screen shows the toast. Other activities go straight to the delayed
        // guide.
        if (activity is WidgetSettingActivity) {
            ToastUtils.showActivityResToast(activity, R.string.save_widget_tips2)
        }
        // lifecycleScope cancels this coroutine if the activity is destroyed within the 300 ms
        // wait, so the dialog is never built for a dead activity. The dialog itself is shown on
        // the main thread.
        activity.lifecycleScope.launch {
            delay(300L)
            withContext(Dispatchers.Main) {
                showInstructionDialog(activity)
            }
        }
    }

    /**
     * On a launcher that supports pinning, the guide is not shown here. It is stored as the
     * observer's resumeAction, and the pin request is made afterwards. Otherwise the tip and the
     * guide follow at once.
     */
    fun requestPinWidget(
        activity: AppCompatActivity,
        widgetLifecycleObserver: WidgetLifecycleObserver,
        widgetType: WidgetType
    ) {
        // The count goes up on every call, even when pinning is unsupported or no request is made.
        HighOpinionDialog.incrementShowCount()
        // requestPinAppWidget and isRequestPinAppWidgetSupported exist only from API 26 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val appWidgetManager = AppWidgetManager.getInstance(activity)
            if (appWidgetManager.isRequestPinAppWidgetSupported) {
                // The flag and the action are set before the request. For ZERO_ZERO, componentFor
                // returns null and no request is sent, but the observer stays armed anyway.
                widgetLifecycleObserver.resumeArmed = true
                widgetLifecycleObserver.resumeAction = { showTipsThenGuide(activity) }
                val name = componentFor(activity, widgetType)
                if (null != name) {
                    appWidgetManager.requestPinAppWidget(name, null, null)
                }
            } else {
                // Reached when the launcher cannot pin widgets, and below on pre-O devices.
                showTipsThenGuide(activity)
            }
        } else {
            showTipsThenGuide(activity)
        }
    }

    fun showInstructionDialog(context: AppCompatActivity) {
        val lifecycle: Lifecycle = context.lifecycle
        val tips = context.resources.getString(R.string.guide_tips)
        // guide_tips3 is a format string that takes the widget label as its argument.
        val tipsWidget: String = context.resources.getString(
            R.string.guide_tips3, context.resources
                .getString(
                    R.string.widget
                )
        )
        val toHome: String = context.resources.getString(R.string.to_Home)
        val dialog = InstructionDialog(
            context,
            lifecycle,
            tips,
            tipsWidget,
            installSteps,
            toHome
        )
        // The button sends the user to the home screen, where the guide's steps take place.
        dialog.setListener {
            AppUtil.goHome()
        }
        dialog.showPopupWindow()
    }

    /**
     * The value i is written into showId. It is also the key used to pick the saved entry to
     * replace and the widget to update.
     */
    fun onWidgetInstalled(context: Context, i: Int, widgetModel: WidgetModel) {
        // Set before the coroutine starts, so the database update, the list match and updateWidget
        // all see the new id.
        widgetModel.showId = i
        val database = WidgetDataBase.getDatabase(context)
        // getDatabase may return null. In that case the safe calls skip the database update
        // without any error.
        val widgetDao = database?.getWidgetDao()
        // The dialog below is shown without waiting for this coroutine, so it may appear before
        // the database and widget updates finish.
        scope.launch {
            widgetDao?.update(widgetModel)

            // Rebuilds the saved list in the same order, replacing each entry whose showId equals
            // i. For example, ids [3, 7, 9] with i = 7 give [3, widgetModel, 9]. If nothing
            // matches, an unchanged copy is saved. A null model or an empty list is left as it is.
            AppSettings.instance.widgetControlModel?.let {
                if (it.list.isNotEmpty()) {
                    val list = ArrayList<WidgetModel>()
                    for (model in it.list) {
                        if (model.showId != i) {
                            list.add(model)
                        } else {
                            // This clears the image on the caller's own widgetModel. The database
                            // update above already ran with the image in place, but updateWidget
                            // below receives the model without it.
                            widgetModel.widgetImage = null
                            list.add(widgetModel)
                        }
                    }
                    AppSettings.instance.widgetControlModel = ControlModel(list)
                }
            }
            // viewFullName selects the view implementation, which then redraws widget i with the
            // model's data.
            WidgetViewHelper.createWidgetView(
                context,
                widgetModel.viewFullName
            ).updateWidget(widgetModel, i)

        }
        // When the context is an Activity, it finishes with RESULT_OK. For an app-widget
        // configuration activity, that result is what tells the host to keep the widget. A
        // non-Activity context just dismisses the dialog.
        val dialog = InstalledWidgetDialog(context) {
            if (context is Activity) {
                context.setResult(Activity.RESULT_OK)
                context.finish()
            }
        }
        dialog.showPopupWindow()
    }
}
