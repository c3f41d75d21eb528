/*
 * Lets the user customise a widget preview (background image or colour, background alpha, text
 * colour) and then either updates an existing home-screen widget or asks to pin a new one. The
 * state lives in three fields: the preview view `contentView`, the target widget id `mShowId` and
 * an optional previously saved `originalWidgetModel`. All three are filled from intent extras in
 * onCreate or onNewIntent. `initView` builds the preview and attribute controls through
 * `initWidgetView`, and the install button then routes through `toClick` and `toInstall`.
 * `saveWidget` snapshots the same view state into a `WidgetModel` row in the Room database.
 */
package com.jalrotro.richway.widget.setting

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.ui.activity.MyFontAndWidgetActivity
import com.jalrotro.richway.ui.dialog.MemberAndRewardAdDialog
import com.jalrotro.richway.ui.dialog.SaveWidgetDialog
import com.jalrotro.richway.ui.dialog.WidgetSizeDialog
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.widget.room.WidgetDataBase
import com.jalrotro.richway.widget.room.WidgetModel
import com.jalrotro.richway.widget.view.BgSelectorView
import com.jalrotro.richway.widget.view.FontColorView
import com.jalrotro.richway.widget.view.TransparentBgView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.xcs.ttwallpaper.R
import databinding.ActivityWidgetSettingBinding
import event.EventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import widgetcore.Attribute
import widgetcore.WidgetConfig
import widgetcore.WidgetView

class WidgetSettingActivity : WidgetInstallActivity<ActivityWidgetSettingBinding>(),
    View.OnClickListener {
    /**
     * Preview being edited, created from the widget-name extra; most methods dereference it with
     * !!, so they need it set first.
     */
    private var contentView: WidgetView? = null
    /**
     * Widget id from the intent, defaulting to 0 when the extra is absent. 0 means a new widget is
     * to be pinned; any other value means that existing widget is updated in place.
     */
    private var mShowId: Int? = null
    /**
     * Saved settings being re-edited; when present they are replayed onto the preview and its id
     * is kept as the database key in saveWidget.
     */
    var originalWidgetModel: WidgetModel? = null
    private lateinit var bgSelectorView: BgSelectorView
    private lateinit var transparentBar: TransparentBgView
    private lateinit var fontColorView: FontColorView

    /**
     * Created on first use, and its listener opens the widget tab of MyFontAndWidgetActivity.
     */
    val mSaveWidgetDialog: SaveWidgetDialog by lazy {
        SaveWidgetDialog(this).apply {
            setOnViewMyWidgetListener {
                this@WidgetSettingActivity.startActivity(
                    MyFontAndWidgetActivity.createIntent(
                        this@WidgetSettingActivity,
                        MyFontAndWidgetActivity.OpenType.TO_MY_WIDGET
                    )
                )
            }
        }
    }

    /**
     * Only a callback value of 0 leads to install, via dialogToPay and then toInstall 100 ms later
     * on the lifecycle scope.
     */
    private val rewardDialog: MemberAndRewardAdDialog by lazy {
        MemberAndRewardAdDialog(this) {
            if (it == 0) {
                dialogToPay {
                    lifecycleScope.launch {
                        delay(100L)
                        toInstall()
                    }
                }
            }
        }
    }

    //背景选择
    private fun bgSel(path: String, color: Int) {
        // Called by BgSelectorView through a method reference and by initWidgetView, either with
        // an image path and colour 0 or with "" and a colour.
        contentView!!.bgSel(path, color)
    }

    /**
     * 创建id
     * 组件类名:组件类型:名称[:文字颜色][:背景图片或背景颜色][:背景透明度][#appWidgetId]
     */
    private fun createDbId(): String {
        // Example: class com.a.ClockView, type T, title "Clock", text colour -1, background colour
        // -16777216, alpha 0.5 and widget id 42 give
        // "com.a.ClockView:T:Clock:-1:-16777216:0.5#42"; each null attribute drops its segment.
        val contentView = this.contentView!!
        val sb = StringBuilder(contentView.javaClass.name)
        sb.append(":")
        sb.append(contentView.widgetType)
        sb.append(":")
        sb.append(contentView.title)
        if (contentView.attribute.textColor != null) {
            sb.append(":").append(contentView.attribute.textColor)
        }
        if (contentView.attribute.bgImgPath != null ||
            contentView.attribute.bgColor != null
        ) {
            sb.append(":")
            // When both background fields exist, a non-empty image path wins and an empty one
            // falls back to the colour.
            if (TextUtils.isEmpty(contentView.attribute.bgImgPath))
                sb.append(contentView.attribute.bgColor)
            else
                sb.append(contentView.attribute.bgImgPath)
        }
        if (contentView.attribute.bgAlpha != null)
            sb.append(":").append(contentView.attribute.bgAlpha)
        // The suffix is added only for a real widget id, so new unpinned widgets with identical
        // settings produce the same key.
        if (mShowId != null && mShowId != 0)
            sb.append("#").append(mShowId)
        return sb.toString()
    }

    //初始化组件
    private fun initWidgetView() {
        // Does nothing if no preview view could be created.
        val contentView: WidgetView = this.contentView ?: return
        title = contentView.title
        binding.layoutPreview.run {
            // Clearing first lets onNewIntent call this again without stacking previews.
            removeAllViews()
            addView(
                contentView as View,
                contentView.previewParam
            )
        }
        // Replays saved settings: a non-empty image path beats the colour, and colour 0 or text
        // colour 0 is treated as unset and skipped.
        if (originalWidgetModel != null) {
            contentView.run {
                widgetType = originalWidgetModel!!.widgetType
                if (TextUtils.isEmpty(originalWidgetModel?.backgroundImgPath)) {
                    originalWidgetModel?.backgroundColor?.let {
                        if (it != 0) {
                            bgSel("", it)
                        }
                    }
                } else {
                    bgSel(originalWidgetModel?.backgroundImgPath!!, 0)
                }
                originalWidgetModel?.textColor?.let {
                    if (it != 0)
                        setTextColor(it)
                }
                originalWidgetModel?.backgroundAlpha?.let {
                    setBgAlpha(it)
                }
            }
        }
        //添加背景，字体颜色，透明度属性显示
        val attribute: Attribute = contentView.attribute
        // Attribute panels are rebuilt each time, and each control is added only when its
        // attribute is non-null on the view.
        binding.layoutAttribute.removeAllViews()
        if (attribute.bgImgPath != null ||
            attribute.bgColor != null
        ) {
            bgSelectorView = BgSelectorView(this, this::bgSel).apply {
                //设置比例
                setCropRatio(contentView.cropRatio)
                binding.layoutAttribute.addView(this)
                // A background colour of -1 opens tab 1 and anything else opens tab 0.
                if (attribute.bgColor != null && attribute.bgColor == -1) {
                    setSelectedTab(1)
                } else {
                    setSelectedTab(0)
                }
            }
        }
        if (attribute.bgAlpha != null) {
            transparentBar = TransparentBgView(this) {
                // The bar reports transparency, so for example 30 becomes an alpha of (100 - 30) /
                // 100 = 0.7.
                this.contentView!!.setBgAlpha((100 - it) / 100f)
            }
            binding.layoutAttribute.addView(transparentBar)
        }

        if (attribute.textColor != null) {
            fontColorView = FontColorView(this) {
                this.contentView!!.setTextColor(it)
            }
            binding.layoutAttribute.addView(fontColorView)
        }

    }

    private fun toClick(v: View?) {
        when (v?.id) {
            R.id.tv_install_widget -> {
                // A ZERO_ZERO widget has no size yet, so the preview is rendered to a bitmap for
                // the size dialog. The chosen type is written back before install so the id and
                // model carry it.
                if (contentView!!.widgetType == WidgetConfig.WidgetType.ZERO_ZERO) {
                    val bitmap = ImageUtils.view2Bitmap(contentView as View)
                    WidgetSizeDialog(this, bitmap) {
                        contentView!!.widgetType = it
                        toInstall()
                    }.showDialog()
                } else {
                    toInstall()
                }
            }

            R.id.tv_course -> {
                showGuide()
            }
        }
    }

    /**
     * 去添加组件
     */
    private fun toInstall() {
        // A non-zero id updates that widget directly with a model built without a bitmap.
        // Otherwise a pin request is made for the current widget type.
        if (mShowId != 0) {
            val showId = mShowId!!
            val model = createWidgetModel(createDbId(), System.currentTimeMillis(), false)
            directUpdateWidget(showId, model)
        } else {
            requestPinWidget(contentView!!.widgetType)
        }
    }

    /**
     * Copies the view's current type, title, class name and attributes into a model. The preview
     * bitmap is rendered only when toDB is true, so direct updates skip that cost.
     */
    fun createWidgetModel(dbId: String, updateTime: Long, toDB: Boolean): WidgetModel {
        val contentView = this.contentView!!
        val widgetType = contentView.widgetType
        val title = contentView.title
        val showId = mShowId
        val name = contentView.javaClass.name
        val bitmap = if (toDB) ImageUtils.view2Bitmap(contentView as View) else null
        val textColor = contentView.attribute.textColor
        val bgImgPath = contentView.attribute.bgImgPath
        val bgColor = contentView.attribute.bgColor
        val bgAlpha = contentView.attribute.bgAlpha
        return WidgetModel(
            dbId,
            updateTime,
            widgetType,
            title,
            showId,
            name,
            bitmap,
            textColor,
            bgImgPath,
            bgColor,
            bgAlpha
        )
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.statusBar)
            .init()
        binding.ivBack.setOnClickListener { finish() }
        binding.tvCourse.setOnClickListener(this)
        binding.tvInstallWidget.setOnClickListener(this)
        initWidgetView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        //背景图片选择返回
        if (requestCode == 100001) {
            // Request code 100001 is the background-image pick. bgSelectorView is lateinit and
            // exists only when the view has a background attribute.
            if (intent != null) {
                val selectList: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(intent)
                bgSelectorView.showSelectedImage(selectList)
            }
        }
    }

    override fun onClick(v: View?) {
        toClick(v)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extras are read before super.onCreate so the fields are set before the base class
        // runs. A missing widget name finishes the activity.
        mShowId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        intent.getStringExtra(EXTRA_WIDGET_NAME)?.let {
            contentView = WidgetConfig.createWidgetView(this, it)
        } ?: finish()
        originalWidgetModel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(EXTRA_WIDGETMODEL, WidgetModel::class.java)
            } else {
                intent.getParcelableExtra(EXTRA_WIDGETMODEL)
            }
        super.onCreate(savedInstanceState)
        EventBus.post(PageViewModel("组件详情", ""))
    }

    override fun onNewIntent(intent: Intent?) {
        // The preview is replaced only if a new widget name arrives; otherwise the earlier view
        // stays.
        mShowId = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
        originalWidgetModel =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getParcelableExtra(EXTRA_WIDGETMODEL, WidgetModel::class.java)
            } else {
                intent?.getParcelableExtra(EXTRA_WIDGETMODEL)
            }
        intent?.getStringExtra(EXTRA_WIDGET_NAME)?.let {
            contentView = WidgetConfig.createWidgetView(this, it)
        }
        // With a saved model the preview is rebuilt. Without one, a non-zero widget id gets the
        // current preview pushed to it immediately.
        originalWidgetModel?.let {
            initWidgetView()
        } ?: run {
            mShowId?.takeIf { it != 0 }?.let {
                directUpdateWidget(it, createWidgetModel(createDbId(), System.currentTimeMillis(), false))
            }
        }
        super.onNewIntent(intent)
    }

    /**
     * 重写保存数据库方法
     * 能获取到dao时保存到数据库并返回组件数据，否则返回null
     * showSaveDialog：保存后是否显示保存弹窗
     */
    override fun saveWidget(showSaveDialog: Boolean): WidgetModel? {
        // The install button is detached during the save so repeated taps cannot queue extra
        // inserts, and the coroutine reattaches it after the insert.
        binding.tvInstallWidget.setOnClickListener(null)
        val updateTime = System.currentTimeMillis()
        WidgetDataBase.getDatabase(this)?.getWidgetDao()?.let { widgetDao ->
            val saveModel = originalWidgetModel?.let {
                // Re-editing keeps the saved row's id, while a new widget gets a key derived from
                // its current settings.
                createWidgetModel(it.id, updateTime, true)
            } ?: run {
                createWidgetModel(createDbId(), updateTime, true)
            }
            lifecycleScope.launch {
                widgetDao.insert(saveModel)
                if (showSaveDialog) {
                    mSaveWidgetDialog.showDialog()
                }
                binding.tvInstallWidget.setOnClickListener(this@WidgetSettingActivity)
            }
            // Returned before the launched insert has finished.
            return saveModel
        }
        // Null means no database or DAO was available, and the button stays detached.
        return null
    }

    override fun setTitle(title: CharSequence?) {
        // Sends activity titles, including the assignment in initWidgetView, to the custom title
        // bar text.
        binding.tvTitle.text = title
    }

    override fun getStartClass(): Class<out WidgetInstallActivity<ActivityWidgetSettingBinding>> =
        WidgetSettingActivity::class.java

    companion object {
        const val EXTRA_WIDGETMODEL = "exra.widgetmodel"
        const val EXTRA_WIDGET_NAME = "exra.widget.name"

        /**
         * widgetModel is null for a fresh widget, and viewFullName is the name
         * WidgetConfig.createWidgetView is given in onCreate.
         */
        fun creatIntent(
            context: Context,
            widgetModel: WidgetModel?,
            viewFullName: String
        ): Intent {
            val intent = Intent(context, WidgetSettingActivity::class.java)
            intent.putExtra(EXTRA_WIDGETMODEL, widgetModel)
            intent.putExtra(EXTRA_WIDGET_NAME, viewFullName)
            return intent
        }
    }
}
