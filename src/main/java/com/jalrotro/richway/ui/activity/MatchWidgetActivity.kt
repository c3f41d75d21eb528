/*
 * Hosts a widget-install screen that reads a widget type and app-widget id from its launch intent,
 * shows a list fragment for that type, and saves the chosen widget model to the widget database
 * under that id. createIntent writes the extras that initView and widgetId read back. saveWidget
 * either rewrites the model's id suffix or copies it under a new id, then inserts the result in a
 * coroutine. widget must be set before saveWidget or updateWidgetId runs, since both dereference
 * it with !!.
 */
package com.jalrotro.richway.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.widget.room.WidgetDataBase
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.setting.WidgetInstallActivity
import com.xcs.ttwallpaper.R
import widget.guide.WidgetConfigs.WidgetType
import databinding.MatchWidgetBinding
import app.collect.CollectWidgetListFragment
import kotlinx.coroutines.launch

class MatchWidgetActivity : WidgetInstallActivity<MatchWidgetBinding>() {
    companion object {
        fun createIntent(context: Context, type: WidgetType, appWidgetId: Int): Intent {
            val intent = Intent(context, MatchWidgetActivity::class.java)
            intent.putExtra("exra.widgettype.key", type.type)
            intent.putExtra("exra.widgettype.id", appWidgetId)
            return intent
        }
    }

    var widget: WidgetModel? = null

    /**
     * The intent is read only on first access; a missing extra gives 0, which saveWidget's
     * early-return check treats as unbound.
     */
    private val widgetIdLazy = lazy { intent.getIntExtra("exra.widgettype.id", 0) }
    val widgetId by widgetIdLazy

    override fun initView() {
        val widgetTypeStr = intent.getStringExtra("exra.widgettype.key")
        val widgetType =
            WidgetType.values().lastOrNull { it.type == widgetTypeStr }
        if (widgetType != null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.frameLayout,
                    CollectWidgetListFragment.newInstance(widgetType, widgetId)
                )
                .commit()
        }
        ImmersionBar.with(this).titleBar(binding.titleBar).init()
        binding.titleText.text = getString(R.string.my_widget)

        initListener()
    }

    private fun initListener() {
        binding.closeButton.setOnClickListener(this::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    override fun getStartClass(): Class<out WidgetInstallActivity<MatchWidgetBinding>> =
        MatchWidgetActivity::class.java

    // Replaces the id suffix after "#" with the current widget id
    fun updateWidgetId() {
        // Example: id "abc#5" with widgetId 12 becomes "abc#12" and showId 12; an id with no "#"
        // or several is left unchanged.
        val parts = widget!!.id.split("#")
        if (parts.size == 2) {
            val idBuilder = StringBuilder(parts[0]).append("#").append(widgetId)
            widget!!.id = idBuilder.toString()
            widget!!.showId = widgetId
        }
    }

    override fun saveWidget(showSaveDialog: Boolean): WidgetModel? {
        val db = WidgetDataBase.getDatabase(this) ?: return null
        val widgetDao = db.getWidgetDao()
        // Already bound to this widget id
        if (widgetId != 0 && widgetId == widget!!.showId) {
            return null
        }
        val showId = widget!!.showId
        // A null or nonzero showId takes the suffix-rewrite path; only showId 0 builds a copy.
        if (showId == null || showId != 0) {
            updateWidgetId()
        } else {
            // Example: id "abc" with widgetId 12 gives a copy with id "abc#12" and showId 12, all
            // other fields copied.
            val newWidget = WidgetModel(
                "${widget!!.id}#$widgetId",
                widget!!.updateTime,
                widget!!.widgetType,
                widget!!.name,
                widgetId,
                widget!!.viewFullName,
                widget!!.widgetImage,
                widget!!.textColor,
                widget!!.backgroundImgPath,
                widget!!.backgroundColor,
                widget!!.backgroundAlpha
            )
            lifecycleScope.launch { widgetDao.update(widget!!) }
            widget = newWidget
        }
        // The insert runs asynchronously, so the returned model may not be stored yet when the
        // caller gets it.
        lifecycleScope.launch {
            widget?.let { widgetDao.insert(it) }
        }

        return widget
    }
}
