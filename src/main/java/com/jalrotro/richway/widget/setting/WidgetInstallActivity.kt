/*
 * Base activity for widget setup screens: it tries to pin a home-screen widget through the
 * platform pin API and falls back to a ROM-specific install guide. requestPinWidget sends the pin
 * request and sets isStartRequest. onPause records a timestamp, and onResume treats a return
 * within 450 ms of that pause as a failed pin and calls goGuide. goGuide saves through the
 * subclass's saveWidget, then shows the guide dialog after 300 ms. Subclasses supply the activity
 * class that the pin callback relaunches and the save logic itself.
 */
package com.jalrotro.richway.widget.setting

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Build
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.jalrotro.richway.ui.dialog.HighOpinionDialog
import com.jalrotro.richway.ui.dialog.InstalledWidgetDialog
import com.jalrotro.richway.ui.dialog.InstructionDialog
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetViewHelper
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.AppUtil
import app.binding.RomUtils
import app.ui2.ToastUtils

abstract class WidgetInstallActivity<VB : ViewBinding> : BaseActivity<VB>() {

    /**
     * Wall-clock time of the last onPause, in milliseconds. onResume subtracts it from the current
     * time to detect an immediate return.
     */
    var requestTime: Long = 0L

    /**
     * Stays true from a pin request until the next onResume clears it, so the quick-return check
     * fires at most once per request.
     */
    var isStartRequest = false

    //已添加小组件后的提示框
    private val mInstalledWidgetDialog: InstalledWidgetDialog by lazy {
        // The callback calls finish(), so whenever the dialog invokes it the setup screen closes.
        // The dialog is only built the first time directUpdateWidget shows it.
        InstalledWidgetDialog(this) {
            finish()
        }
    }

    fun directUpdateWidget(
        widgetDynamicType: Int,
        widgetModel: WidgetModel
    ) {
        // Saves silently first. If saveWidget returns null, the widget is redrawn from the
        // caller's widgetModel instead of the saved model.
        val model = saveWidget(false)
        if (model != null) {
            WidgetViewHelper.createWidgetView(this, model.viewFullName).updateWidget(model, widgetDynamicType)
        } else {
            WidgetViewHelper.createWidgetView(this, widgetModel.viewFullName).updateWidget(widgetModel, widgetDynamicType)
        }
        mInstalledWidgetDialog.showPopupWindow()
    }

    fun requestPinWidget(widgetType: WidgetConfigs.WidgetType) {
        // The counter grows on every call, including calls that fall through to the guide.
        HighOpinionDialog.incrementShowCount()
        // Pinning needs API 26 or higher and a launcher that reports pin support. Otherwise the
        // user goes straight to the guide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            AppWidgetManager.getInstance(this).isRequestPinAppWidgetSupported) {
            isStartRequest = true
            // When the launcher confirms the pin, this intent reopens the subclass activity named
            // by getStartClass. From API 31 a mutability flag is mandatory, so FLAG_MUTABLE is
            // passed there; FLAG_UPDATE_CURRENT is used only below API 31.
            val pinPendingIntent = PendingIntent.getActivity(
                this, 0,
                Intent(this, getStartClass()),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )

            val componentName = WidgetConfigs.componentFor(this, widgetType)
            // If componentFor returns null, no request is sent, but isStartRequest is already
            // true.
            if (pinPendingIntent != null && componentName != null) {
                AppWidgetManager.getInstance(this).requestPinAppWidget(
                    componentName,
                    null,
                    pinPendingIntent
                )
            }
        } else {
            goGuide()
        }
    }

    fun showGuide() {
        // ROM checks run in this order: OPPO (5 steps), Xiaomi (4), vivo (4). Every other ROM gets
        // the five huawei steps.
        val installSteps = arrayListOf<InstallStepBean>()
        if (RomUtils.isOppo()) {
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_oppo_guide1,
                R.string.widget_oppo_install_step1))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_oppo_guide2,
                R.string.widget_oppo_install_step2))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_oppo_guide3,
                R.string.widget_oppo_install_step3))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_oppo_guide4,
                R.string.widget_oppo_install_step4))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_oppo_guide5,
                R.string.widget_oppo_install_step5))
        } else if (RomUtils.isXiaomi()) {
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_xiaomi_guide1,
                R.string.widget_xiaomi_install_step1))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_xiaomi_guide2,
                R.string.widget_xiaomi_install_step2))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_xiaomi_guide3,
                R.string.widget_xiaomi_install_step3))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_xiaomi_guide4,
                R.string.widget_xiaomi_install_step4))
        } else if (RomUtils.isVivo()) {
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_vivo_guide1,
                R.string.widget_vivo_install_step1))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_vivo_guide2,
                R.string.widget_vivo_install_step2))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_vivo_guide3,
                R.string.widget_vivo_install_step3))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_vivo_guide4,
                R.string.widget_vivo_install_step4))
        } else {
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_huawei_guide1,
                R.string.widget_huawei_install_step1))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_huawei_guide2,
                R.string.widget_huawei_install_step2))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_huawei_guide3,
                R.string.widget_huawei_install_step3))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_huawei_guide4,
                R.string.widget_huawei_install_step4))
            installSteps.add(InstallStepBean(
                R.drawable.dialog_widget_huawei_guide5,
                R.string.widget_huawei_install_step5))
        }
        InstructionDialog(
            this@WidgetInstallActivity,
            lifecycle,
            getString(R.string.guide_tips),
            getString(R.string.guide_tips3, getString(R.string.widget)),
            installSteps,
            getString(R.string.to_Home),
        )
            .apply {
            // The confirm button, labelled with R.string.to_Home, calls AppUtil.goHome().
            setListener {
                AppUtil.goHome()
            }
        }.showPopupWindow()
    }

    /**
     * The activity class that the pin PendingIntent launches once the launcher accepts the widget.
     */
    abstract fun getStartClass(): Class<out WidgetInstallActivity<VB>>

    fun goGuide() {
        // Saves without a dialog before the guide appears; the returned model is ignored.
        saveWidget(false)
        // Only WidgetSettingActivity instances show the save toast.
        if ((this as BaseActivity<*>) is com.jalrotro.richway.widget.WidgetSettingActivity) {
            ToastUtils.showActivityResToast(this, R.string.save_widget_tips2)
        }
        // Because this runs in lifecycleScope, the delayed guide is cancelled if the activity is
        // destroyed within the 300 ms.
        this.lifecycleScope.launch {
            delay(300)
            withContext(Dispatchers.Main) {
                showGuide()
            }
        }
    }

    /**
     * Must return null when nothing was saved; directUpdateWidget then falls back to its own
     * model. Every call here passes false.
     */
    abstract fun saveWidget(showSaveDialog: Boolean): WidgetModel?

    override fun onPause() {
        super.onPause()
        requestTime = System.currentTimeMillis()
    }

    override fun onResume() {
        // Returning this quickly after a pin request means the pin did not go through
        if (System.currentTimeMillis() - requestTime <= 450 && isStartRequest) {
            goGuide()
        }
        // Cleared on every resume so later, unrelated resumes never trigger the guide.
        isStartRequest = false
        super.onResume()
    }

    override fun onStart() {
        // Set before super.onStart and cleared before super.onStop, so it is true only while a
        // setup screen is started.
        isWidgetEdit = true
        super.onStart()
    }

    override fun onStop() {
        isWidgetEdit = false
        super.onStop()
    }

    companion object {
        /**
         * A single process-wide flag shared by every subclass instance.
         */
        var isWidgetEdit = false
    }
}
