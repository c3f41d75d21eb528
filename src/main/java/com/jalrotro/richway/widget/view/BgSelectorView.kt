/*
 * Settings panel that lets the user give a widget a background from a gallery picture or a preset
 * colour, reporting each choice through mChangeListener as a (path, colour) pair. A cropped image
 * is reported as (cutPath, 0), a colour as ("", colour) and clearing the image as ("", -1).
 * setupViews inflates the layout and wires the pick and delete buttons; setSelectedTab decides
 * whether the image pane, the colour pane, or both with a toggle are offered. Picking goes through
 * the companion's permission request, which opens a single-image gallery with cropping; the
 * preview changes only when showSelectedImage is later called with the result. The colour list is
 * built once, the first time the colour pane is shown.
 */
package com.jalrotro.richway.widget.view

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorStyle
import com.xcs.ttwallpaper.R

import c7.PermissionRationaleDialog
import c7.RationaleHandler

import g8.WidgetConfig

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import i7.ColorAdapter

import l7.ToastHelper

import p7.CropRatioEngine
import p7.GridSelectAnimListener
import p7.ImageEngines

class BgSelectorView : LinearLayout {

    private val tvSettingBgTitle : TextView by lazy {
        findViewById<TextView>(R.id.tv_setting_bg_title)
    }

    private val tvImgSel by lazy {
        findViewById<TextView>(R.id.tv_img_sel)
    }

    private val tvColSel by lazy {
        findViewById<TextView>(R.id.tv_col_sel)
    }

    private val linTypeSel by lazy {
        findViewById<LinearLayout>(R.id.lin_type_sel)
    }

    private val recCol by lazy {
        findViewById<RecyclerView>(R.id.rec_col)
    }

    private val linImgSelector: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.lin_img_selector)
    }

    private val imgImgSelector: ImageView by lazy {
        findViewById<ImageView>(R.id.img_img_selector)
    }

    private val imgBgPre by lazy {
        findViewById<ImageView>(R.id.img_bg_pre)
    }

    private val imgDel by lazy {
        findViewById<ImageView>(R.id.img_del)
    }

    private val colAdapter by lazy {
        ColorAdapter()
    }

    /**
     * selectedTab stores the mode given to setSelectedTab; colTabActive tracks which pane the mode
     * 0 toggle shows, starting false so the first tap opens colours.
     */
    private var selectedTab = 0
    private var colTabActive: Boolean = false

    /**
     * Only the (context, listener) constructor assigns this; after the three-argument constructor
     * it must be set before any pick, clear or colour tap, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mChangeListener: (String, Int) -> Unit
    /**
     * onGranted passes its reciprocal to CropRatioEngine with 1.0f, e.g. 0.5 becomes 2.0; 0 would
     * give Infinity.
     */
    var cropRatio: Float = 1f

    constructor(
        context: Context,
        changeListener: (String, Int) -> Unit,
        attr: AttributeSet? = null
    ) : super(context, attr) {
        this.mChangeListener = changeListener
        setupViews(context)
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        // Must run before the lazy lookups below are touched, since findViewById only finds
        // children after inflation.
        inflate(context, R.layout.layout_bg_setting, this)
        imgImgSelector.setOnClickListener {
            requestImagePermissionAndPick(context, this)
        }
        // Mode 0 shows both labels and installs the toggle but forces neither pane visible, so the
        // layout's own visibility applies until the first tap.
        setSelectedTab()
        // Delete stays hidden until showSelectedImage shows it.
        imgDel.visibility = GONE
        imgDel.setOnClickListener { view ->
            clearBackgroundImage(view)
        }
        tvSettingBgTitle.text = context.resources.getString(R.string.setting_bg_title)
    }

    /**
     * 1 shows only the image pane, 2 only colours, 0 both with toggling; any other value is stored
     * but changes nothing. The empty listeners in 1 and 2 replace a toggle installed by an earlier
     * mode 0 call, so tapping the labels does nothing.
     */
    fun setSelectedTab(selectedTab: Int = 0) {
        this.selectedTab = selectedTab
        when (selectedTab) {
            1 -> {
                tvImgSel.visibility = VISIBLE
                tvColSel.visibility = GONE
                linTypeSel.setOnClickListener {
                }
                showImageTab()
            }

            2 -> {
                tvImgSel.visibility = GONE
                tvColSel.visibility = VISIBLE
                linTypeSel.setOnClickListener {
                }
                showColumnTab()
            }

            0 -> {
                tvImgSel.visibility = VISIBLE
                tvColSel.visibility = VISIBLE
                linTypeSel.setOnClickListener {
                    onTypeTabClick()
                }
            }
        }
    }

    private fun showImageTab() {
        tvImgSel.apply {
            setTextColor(context.resources.getColor(com.alex.gromore.R.color.black))
            setBackgroundResource(R.drawable.bg_widget_bg_sel)
        }
        tvColSel.apply {
            setTextColor(context.resources.getColor(R.color.grey_color2))
            background = null
        }
        linImgSelector.visibility = VISIBLE
        recCol.visibility = GONE
    }

    private fun showColumnTab() {
        tvImgSel.apply {
            setTextColor(context.resources.getColor(R.color.grey_color2))
            background = null
        }
        tvColSel.apply {
            setTextColor(context.resources.getColor(com.alex.gromore.R.color.black))
            setBackgroundResource(R.drawable.bg_widget_bg_sel)
        }
        linImgSelector.visibility = GONE
        recCol.visibility = VISIBLE

        loadColumns()
    }

    private fun onTypeTabClick() {
        // Flipped before showing: first tap false to true shows colours, the second returns to the
        // image pane.
        colTabActive = !colTabActive
        if (colTabActive) {
            showColumnTab()
        } else {
            showImageTab()
        }
    }

    /**
     * Only the first item's cutPath is used; an empty list or an item with no cutPath still shows
     * the delete button but neither loads a preview nor notifies the listener.
     */
    fun showSelectedImage(localMedia: ArrayList<LocalMedia>) {
        val cutPath = localMedia.firstOrNull()?.cutPath
        imgDel.visibility = VISIBLE
        cutPath?.let {
            // 10 dp in whole pixels, the same radius the widget views apply to the background.
            val cr =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt()
            Glide.with(context).load(it)
                .transform(
                    RoundedCorners(cr)
                ).into(imgBgPre)

            mChangeListener(cutPath, 0)
        }
    }

    private fun clearBackgroundImage(view: View) {
        imgDel.visibility = GONE
        // Uri.EMPTY blanks the preview; the listener then receives an empty path and -1.
        imgBgPre.setImageURI(Uri.EMPTY)
        mChangeListener("", -1)
    }

    private fun loadColumns() {
        // The adapter check makes this a one-time setup, so later tab switches keep the list and
        // its selection.
        if (recCol.adapter == null) {
            recCol.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recCol.adapter = colAdapter

            // Key order is fixed here; a tapped position maps back to its key through this list
            // and the colour is looked up again at tap time.
            val keyList = WidgetConfig.colors.colorMap().keys.toList()
            colAdapter.submitList(keyList)

            colAdapter.setOnItemClickListener { _, _, pos: Int ->
                val lastPos: Int = colAdapter.selectedPosition()
                colAdapter.setSelectedPosition(pos)
                colAdapter.notifyItemChanged(lastPos)
                colAdapter.notifyItemChanged(pos)

                // A key no longer in the map skips the callback; otherwise the value is converted
                // to Int and sent with an empty path.
                WidgetConfig.colors.colorMap()[keyList[pos]]?.let {
                    mChangeListener("", it.toInt())
                }
            }
        }
    }

    companion object {
        /**
         * 获取sd卡读取权限，用于从相册选择图片设置小组件背景
         */
        fun requestImagePermissionAndPick(context: Context, bgSelectorView: BgSelectorView) {

            // Requests READ_MEDIA_IMAGES alone, with RationaleHandler and the dialog intercepting
            // the request.
            XXPermissions.with(context).permission(
                "android.permission.READ_MEDIA_IMAGES"
            )
                .interceptor(RationaleHandler(PermissionRationaleDialog(context)))
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)

                        // A toast appears only when the system will not ask again; an ordinary
                        // denial is silent.
                        if (doNotAskAgain) {
                            ToastHelper.showToast(context, R.string.txt_open_recard)
                        }
                    }

                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {

                        // Computed on each grant, so a cropRatio changed between picks applies to
                        // the next crop.
                        val corpRatio: Float = 1 / bgSelectorView.cropRatio
                        // Single image, no camera tile, preview allowed; the result is delivered
                        // under request code 100001 to whatever handles results for context.
                        PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .setSelectorUIStyle(PictureSelectorStyle())
                            .setImageEngine(ImageEngines.factory.create())
                            .setCropEngine(
                                CropRatioEngine(corpRatio, 1.0f)
                            )
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .isDisplayCamera(false)
                            .isPreviewImage(true)
                            .setGridItemSelectAnimListener(GridSelectAnimListener())
                            .forResult(100001)
                    }
                })
        }
    }
}
