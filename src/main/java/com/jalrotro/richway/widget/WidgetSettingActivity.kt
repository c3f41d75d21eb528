/*
 * Shows a live preview of one widget view beside its generated edit controls, then saves, updates
 * or installs the widget. Intent extras choose the view and an optional stored model, and
 * bindContentView redraws both panels from them. The install button goes through submitWidget,
 * which branches on appWidgetId and isUpdate. For a new widget it inserts the row and asks
 * WidgetConfigs to pin it, passing lifecycleObserver so that the new host id later reaches
 * integerCallback.
 */
package com.jalrotro.richway.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.ui.dialog.WidgetSizeDialog
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.widget.room.WidgetDataBase
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.widgetview.WidgetEditViewHelper
import com.jalrotro.richway.widget.widgetview.WidgetViewHelper
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewAppendEdit
import com.xcs.ttwallpaper.R
import app.ui.binding.BaseWidgetSettingBinding
import app.binding.UmEventReporter
import widget.guide.WidgetConfigs
import device.info.WidgetHelper
import kotlinx.coroutines.launch

class WidgetSettingActivity : BaseActivity<BaseWidgetSettingBinding>(), View.OnClickListener {

    private val lifecycleObserver: WidgetLifecycleObserver by lazy { WidgetLifecycleObserver() }
    private val isUpdate: Boolean by lazy { intent.getBooleanExtra("isUpdate", false) }

    private var widgetModel: WidgetModel? = null
    private var appWidgetId = 0
    private lateinit var contentView: WidgetView

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so contentView and widgetModel are already set
        // when the base class setup runs.
        loadIntent(intent)
        super.onCreate(savedInstanceState)
        UmEventReporter.reportPageView(PageViewModel("组件详情", ""))
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onNewIntent(intent: Intent?) {
        intent?.let { loadIntent(it) }
        // With no model but a host id, a fresh model built with the false flag is handed straight
        // to WidgetConfigs. Otherwise both panels are rebuilt from the new extras.
        if (widgetModel == null) {
            if (appWidgetId != 0) {
                WidgetConfigs.onWidgetInstalled(this, appWidgetId, contentView.createDbModel(appWidgetId, false))
            }
        } else {
            bindContentView()
        }
        super.onNewIntent(intent)
    }

    override fun setTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    private fun loadIntent(intent: Intent) {
        // A value of 0 means no host widget id was supplied.
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        // Without a name extra, the previous contentView is kept.
        intent.getStringExtra("exra.widget.name")?.let {
            contentView = WidgetViewHelper.createWidgetView(this, it)
        }
        // From API 33 (TIRAMISU) the class-typed overload is used, and earlier versions use the
        // untyped one.
        widgetModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("exra.widgetmodel", WidgetModel::class.java)
        } else {
            intent.getParcelableExtra("exra.widgetmodel")
        }
    }

    override fun initView() {
        ImmersionBar.with(this).titleBarMarginTop(binding.toolbar).init()
        binding.ivBack.setOnClickListener(::onBackClicked)
        binding.tvCourse.setOnClickListener(this)
        binding.tvInstallWidget.setOnClickListener(this)
        binding.tvInstallWidget.text = if (isUpdate) "保存" else getString(R.string.save_and_install)
        bindContentView()
    }

    private fun bindContentView() {
        // Returns quietly when no widget name has ever been supplied.
        if (!::contentView.isInitialized) return
        val view: WidgetView = contentView
        title = view.getTitle()
        binding.preView.run {
            // Clearing first stops repeated binds, for example from onNewIntent, from stacking
            // several previews.
            removeAllViews()
            addView(view as View, view.getPreviewParam())
        }

        binding.linWidgetSetting.removeAllViews()
        // This branch picks the WidgetViewAppendEdit overload of createByWidgetView for views that
        // implement it, and the plain WidgetView overload otherwise.
        when (view) {
            is WidgetViewAppendEdit -> WidgetEditViewHelper.createByWidgetView(binding.linWidgetSetting, view as WidgetViewAppendEdit)
            else -> WidgetEditViewHelper.createByWidgetView(binding.linWidgetSetting, view)
        }

        // Stored data is applied last, after the edit controls exist.
        widgetModel?.let {
            view.bindData(it)
        }
    }

    private fun onBackClicked(v: View?) {
        finish()
    }

    private fun saveModel(widget: WidgetModel) {
        // Nothing is saved if the database or DAO is null. The DAO call runs in lifecycleScope and
        // stops if the activity is destroyed.
        WidgetDataBase.getDatabase(this)?.getWidgetDao()?.let {
            lifecycleScope.launch {
                if (isUpdate) {
                    widget.id = widgetModel?.id.toString()
                    it.update(widget)
                } else {
                    it.insert(widget)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_course -> WidgetConfigs.showInstructionDialog(this)
            R.id.tv_install_widget -> {
                // For the ZERO_ZERO type, the dialog shows a bitmap snapshot of the preview and
                // sets the type the user picks before submitting.
                if (contentView.getWidgetType() == WidgetConfigs.WidgetType.ZERO_ZERO) {
                    val bitmap = ImageUtils.view2Bitmap(contentView as View)
                    WidgetSizeDialog(this, bitmap) {
                        contentView.setWidgetType(it)
                        submitWidget()
                    }.showPopupWindow()
                } else {
                    submitWidget()
                }
            }
        }
    }

    private fun submitWidget() {
        // A nonzero id means the activity was opened for an existing home-screen widget.
        if (appWidgetId != 0) {
            // 编辑组件
            val model = contentView.createDbModel(appWidgetId, true)
            // Keeps the stored row id, or uses an empty one when there is no model.
            model.id = widgetModel?.id ?: ""
            WidgetConfigs.onWidgetInstalled(this, appWidgetId, model)
        } else {
            // 创建组件 or 编辑组件
            val model = contentView.createDbModel(appWidgetId, true)
            // With no host id and isUpdate set, the stored row is updated and the activity closes.
            if (isUpdate) {
                updateModel(model)
            } else {
                saveModel(model)
                lifecycleObserver.apply {
                    // Must be set before requestPinWidget. It installs a copy of the model whose
                    // showId is the id delivered through the observer.
                    integerCallback = {
                        WidgetConfigs.onWidgetInstalled(this@WidgetSettingActivity, it, model.copy(showId = it))
                    }
                }
                WidgetConfigs.requestPinWidget(this, lifecycleObserver, contentView.getWidgetType())
            }
        }
    }

    private fun updateModel(widget: WidgetModel) {
        WidgetDataBase.getDatabase(this)?.getWidgetDao()?.let {
            lifecycleScope.launch {
                // Without an original model, nothing is updated and the activity stays open.
                widgetModel?.let { model ->
                    widget.id = model.id
                    it.update(widget)
                    // Closes only after the update call returns.
                    finish()
                }
            }
        }
    }

    companion object {

        fun createIntent(context: Context, model: WidgetModel?, viewFullName: String, isUpdate: Boolean = false): Intent {
            return Intent(context, WidgetSettingActivity::class.java).apply {
                // This clears the image on the caller's own model object before it goes into the
                // extras.
                model?.widgetImage = null
                putExtra("exra.widgetmodel", model)
                putExtra("exra.widget.name", viewFullName)
                putExtra("isUpdate", isUpdate)
            }
        }

        fun createPendingIntent(context: Context, model: WidgetModel?, viewFullName: String, appWidgetId: Int): PendingIntent {
            val intent = createIntent(context, model, viewFullName).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            }
            // Using appWidgetId as the request code keeps one PendingIntent per widget. Intents
            // differing only in extras would otherwise match and share a single PendingIntent.
            return PendingIntent.getActivity(context, appWidgetId, intent, WidgetHelper.getPendingIntentFlags())
        }
    }

}
