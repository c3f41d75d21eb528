/*
 * Shows a catalogue of home-screen widget previews in a six-span grid, grouped under section
 * titles with ad banner rows and a closing footer row. The lazily built widgets list serves as
 * both the adapter's model list and the source of the span-size lookup, so the two stay aligned
 * only while widgets is the exact list handed to the adapter. loadData starts initWidgetList,
 * which registers item types, bind logic and click handling, sizes items from the screen width,
 * then calls loadWidgets to fill the list. Each preview is either a bitmap rendered off the main
 * thread or a live widget view added straight into the cell.
 */
package widgetlist

import android.annotation.SuppressLint
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.jalrotro.richway.net.old.model.WidgetPreviewData
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.widgetview.WidgetViewHelper
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget1View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget2View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget3View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget4View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget5View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget6View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidget7View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidgetBook2View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidgetBookView
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidgetRabbit2View
import com.jalrotro.richway.widget.widgetview.calendar.CalendarWidgetRabbitView
import com.jalrotro.richway.widget.widgetview.clock.BigClockWidgetView2
import com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView
import com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView1
import com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView2
import com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView3
import com.jalrotro.richway.widget.widgetview.clock.ClockWidgetView5
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView1
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView2
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView3
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView4
import com.jalrotro.richway.widget.widgetview.clock.SmallClockWidgetView5
import com.jalrotro.richway.widget.widgetview.innovative.IncenseLargeWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.IncenseNormalWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.LotteryWidgetSmallView
import com.jalrotro.richway.widget.widgetview.innovative.LuckyWidgetSmallView
import com.jalrotro.richway.widget.widgetview.innovative.VentFistWidgetSmallView
import com.jalrotro.richway.widget.widgetview.innovative.XControlLargeWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.XControlWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.YayaControlLargeWidgetView
import com.jalrotro.richway.widget.widgetview.innovative.YayaControlWidgetView
import com.jalrotro.richway.widget.widgetview.interfaces.WidgetViewAdjust
import com.jalrotro.richway.widget.widgetview.picture.PictureWidgetView1
import com.jalrotro.richway.widget.widgetview.picture.PictureWidgetView2
import com.jalrotro.richway.widget.widgetview.picture.PictureWidgetView3
import com.jalrotro.richway.widget.widgetview.picture.PictureWidgetView4
import com.jalrotro.richway.widget.widgetview.picture.PictureWidgetView5
import com.jalrotro.richway.widget.widgetview.picture.SmallPictureWidgetView1
import com.jalrotro.richway.widget.widgetview.picture.SmallPictureWidgetView2
import com.jalrotro.richway.widget.widgetview.picture.SmallPictureWidgetView3
import com.jalrotro.richway.widget.widgetview.picture.SmallPictureWidgetView4
import com.jalrotro.richway.widget.widgetview.picture.SmallPictureWidgetView5
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import app.ad.AdManager
import app.base.BaseBindingFragment
import app.binding.AppUtil
import app.binding.scope
import app.ui.binding.HomeWidgetListBinding
import app.ui.binding.ItemAdBannerBinding
import app.ui.binding.ItemWidgetPreImgBinding
import app.ui.binding.ItemWidgetTitleBinding
import app.ui.binding.WidgetFooterBinding
import app.ui.binding.WidgetItemBinding
import widget.guide.WidgetConfigs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment bound to HomeWidgetListBinding; the base class supplies binding and calls initView and
 * loadData.
 */
class WidgetHomeListFragment : BaseBindingFragment<HomeWidgetListBinding>() {

    /**
     * Model for a section header row: an icon resource plus the text shown beside it.
     */
    data class WidgetTitleInfo(val drawableId: Int, val title: String)
    /**
     * Marker model with no fields; only its type matters, because onBind picks the ad layout by
     * model type.
     */
    class AdBannerItem
    /**
     * Inner class because the default message reads the fragment's resources, so it can only be
     * built while the fragment is attached.
     */
    inner class MoreFooterItem(val msg: String = resources.getString(R.string.txt_more_widget))

    /**
     * Built once on first read. It calls getString and creates MoreFooterItem, so it needs an
     * attached fragment. Its order is the on-screen order, and getSpanSize indexes it by adapter
     * position.
     */
    private val widgets: List<Any> by lazy {
        buildList {
            // Each section opens with a WidgetTitleInfo and is followed by its WidgetPreviewData
            // entries; the arguments read back later are id, name, layoutId and widgetType.
            add(WidgetTitleInfo(R.drawable.wiget_control_icon, getString(R.string.widget_control)))
            // These entries pass 0 as layoutId, which matches none of the calendar layouts in the
            // item-type switch, so they bind through item_widget as live views.
            add(
                WidgetPreviewData(
                    XControlWidgetView::class.java.name,
                    "X-面板 #1",
                    0,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )
            add(
                WidgetPreviewData(
                    XControlLargeWidgetView::class.java.name,
                    "X-面板 #2",
                    0,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )
            add(
                WidgetPreviewData(
                    YayaControlWidgetView::class.java.name,
                    "鸭鸭面板 #1",
                    0,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )
            add(
                WidgetPreviewData(
                    YayaControlLargeWidgetView::class.java.name,
                    "鸭鸭面板 #2",
                    0,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )

            add(WidgetTitleInfo(R.drawable.widget_creativity_icon, getString(R.string.widget_creative)))
            add(
                WidgetPreviewData(
                    IncenseNormalWidgetView::class.java.name,
                    "电子烧香 #1",
                    0,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )
            add(
                WidgetPreviewData(
                    IncenseLargeWidgetView::class.java.name,
                    "电子烧香 #2",
                    0,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )
            add(
                WidgetPreviewData(
                    LuckyWidgetSmallView::class.java.name,
                    "好运符",
                    0,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )
            add(
                WidgetPreviewData(
                    LotteryWidgetSmallView::class.java.name,
                    "彩票",
                    0,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )
            add(
                WidgetPreviewData(
                    VentFistWidgetSmallView::class.java.name,
                    "发泄拳头",
                    0,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )

            // Clock entries use the item_widget layout as well, since none of their layout ids are
            // in the calendar list checked by the item-type switch.
            add(WidgetTitleInfo(R.drawable.widget_clock_title_icon, getString(R.string.clock)))
            add(
                WidgetPreviewData(
                    ClockWidgetView1::class.java.name,
                    getString(R.string.clock),
                    R.layout.widget_clock1,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )
            add(
                WidgetPreviewData(
                    SmallClockWidgetView1::class.java.name,
                    getString(R.string.clock),
                    R.layout.widget_small_clock1,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )
            add(
                WidgetPreviewData(
                    SmallClockWidgetView5::class.java.name,
                    getString(R.string.clock),
                    R.layout.widget_small_clock5,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )

            add(
                WidgetPreviewData(
                    ClockWidgetView5::class.java.name,
                    getString(R.string.clock),
                    R.layout.widget_clock5,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )

            add(
                WidgetPreviewData(
                    ClockWidgetView2::class.java.name,
                    getString(R.string.clock),
                    R.layout.widget_clock2,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )

            add(
                WidgetPreviewData(
                    SmallClockWidgetView2::class.java.name,
                    getString(R.string.clock),
                    R.layout.widget_small_clock2,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )
            add(
                WidgetPreviewData(
                    BigClockWidgetView2::class.java.name,
                    getString(R.string.clock),
                    R.layout.widget_big_clock2,
                    WidgetConfigs.WidgetType.FOUR_FOUR
                )
            )

            add(
                WidgetPreviewData(
                    ClockWidgetView3::class.java.name,
                    getString(R.string.clock),
                    R.layout.widget_clock3,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )

            add(
                WidgetPreviewData(
                    ClockWidgetView::class.java.name,
                    getString(R.string.clock),
                    R.layout.widget_clock,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )
            add(
                WidgetPreviewData(
                    SmallClockWidgetView4::class.java.name,
                    getString(R.string.clock),
                    R.layout.widget_small_clock4,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )
            add(
                WidgetPreviewData(
                    SmallClockWidgetView3::class.java.name,
                    getString(R.string.clock),
                    R.layout.widget_small_clock3,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )

            // Ad rows get the full six spans from getSpanSize because they are not
            // WidgetPreviewData.
            add(AdBannerItem())
            add(WidgetTitleInfo(R.drawable.widget_cal_title_icon, getString(R.string.calendar)))

            // Only some calendar layouts are routed to the bitmap layout; an entry whose layout is
            // not listed, such as widget_calendar2 or widget_calendar7, falls to the else branch
            // and becomes a live view.
            add(
                WidgetPreviewData(
                    CalendarWidgetRabbit2View::class.java.name,
                    getString(R.string.calendar),
                    R.layout.widget_calendar_rabbit2,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )

            add(
                WidgetPreviewData(
                    CalendarWidgetRabbitView::class.java.name,
                    getString(R.string.calendar),
                    R.layout.widget_calendar_rabbit,
                    WidgetConfigs.WidgetType.FOUR_FOUR
                )
            )

            add(
                WidgetPreviewData(
                    CalendarWidget1View::class.java.name,
                    getString(R.string.calendar),
                    R.layout.widget_calendar1,
                    WidgetConfigs.WidgetType.FOUR_FOUR
                )
            )

            add(
                WidgetPreviewData(
                    CalendarWidget2View::class.java.name,
                    getString(R.string.calendar),
                    R.layout.widget_calendar2,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )

            add(
                WidgetPreviewData(
                    CalendarWidgetBook2View::class.java.name,
                    getString(R.string.calendar),
                    R.layout.widget_calendar_book2,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )

            add(
                WidgetPreviewData(
                    CalendarWidgetBookView::class.java.name,
                    getString(R.string.calendar),
                    R.layout.widget_calendar_book,
                    WidgetConfigs.WidgetType.FOUR_FOUR
                )
            )

            add(
                WidgetPreviewData(
                    CalendarWidget3View::class.java.name,
                    getString(R.string.calendar),
                    R.layout.widget_calendar3,
                    WidgetConfigs.WidgetType.FOUR_FOUR
                )
            )

            add(
                WidgetPreviewData(
                    CalendarWidget4View::class.java.name,
                    getString(R.string.calendar),
                    R.layout.widget_calendar4,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )

            add(
                WidgetPreviewData(
                    CalendarWidget5View::class.java.name,
                    getString(R.string.calendar),
                    R.layout.widget_calendar5,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )

            add(
                WidgetPreviewData(
                    CalendarWidget7View::class.java.name,
                    getString(R.string.calendar),
                    R.layout.widget_calendar7,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )

            add(
                WidgetPreviewData(
                    CalendarWidget6View::class.java.name,
                    getString(R.string.calendar),
                    R.layout.widget_calendar6,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )

            add(AdBannerItem())
            add(WidgetTitleInfo(R.drawable.widget_picture_title_icon, getString(R.string.picture)))
            add(

                WidgetPreviewData(
                    PictureWidgetView1::class.java.name,
                    getString(R.string.picture),
                    R.layout.widget_picture1,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )
            add(
                WidgetPreviewData(
                    SmallPictureWidgetView1::class.java.name,
                    getString(R.string.picture),
                    R.layout.widget_small_picture1,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )
            add(
                WidgetPreviewData(
                    SmallPictureWidgetView2::class.java.name,
                    getString(R.string.picture),
                    R.layout.widget_small_picture2,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )
            add(
                WidgetPreviewData(
                    PictureWidgetView2::class.java.name,
                    getString(R.string.picture),
                    R.layout.widget_picture2,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )
            add(
                WidgetPreviewData(
                    PictureWidgetView3::class.java.name,
                    getString(R.string.picture),
                    R.layout.widget_picture3,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )

            add(
                WidgetPreviewData(
                    SmallPictureWidgetView3::class.java.name,
                    getString(R.string.picture),
                    R.layout.widget_small_picture3,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )

            add(
                WidgetPreviewData(
                    SmallPictureWidgetView4::class.java.name,
                    getString(R.string.picture),
                    R.layout.widget_small_picture4,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )

            add(
                WidgetPreviewData(
                    PictureWidgetView4::class.java.name,
                    getString(R.string.picture),
                    R.layout.widget_picture4,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )
            add(
                WidgetPreviewData(
                    PictureWidgetView5::class.java.name,
                    getString(R.string.picture),
                    R.layout.widget_picture5,
                    WidgetConfigs.WidgetType.FOUR_TWO
                )
            )
            add(
                WidgetPreviewData(
                    SmallPictureWidgetView5::class.java.name,
                    getString(R.string.picture),
                    R.layout.widget_small_picture5,
                    WidgetConfigs.WidgetType.TWO_TWO
                )
            )
            // The last ad row and the footer close the list, and both span the full row.
            add(AdBannerItem())
            add(MoreFooterItem())

        }

    }

    /**
     * Left empty; all view setup happens in initWidgetList, reached through loadData.
     */
    override fun initView() {


    }

    /**
     * Sets up the adapter and then loads its models, so the list appears once loadData runs.
     */
    override fun loadData() {
        initWidgetList()
    }


    @SuppressLint("SuspiciousIndentation")
    fun loadWidgets() {
        // Runs on the fragment's lifecycleScope, so the coroutine is cancelled if the fragment's
        // lifecycle is destroyed before it finishes.
        lifecycleScope.launch {

            // Shows the loading state while the models are prepared.
            binding.state.showLoading()

            // Reading widgets under the IO dispatcher builds the lazy list there if nothing has
            // built it yet; the value returned is not used.
            withContext(Dispatchers.IO) { widgets }

                // Back on the main dispatcher, the adapter gets the same list instance that
                // getSpanSize indexes, which keeps positions aligned.
                binding.recyclerView.models = widgets

            // Switches to the content state after the models are set.
            binding.state.showContent()
        }
    }

    /**
     * Needs binding to exist. The adapter, span lookup, caching and tab observer are configured
     * before loadWidgets so the first models are laid out with the six-span rules.
     */
    fun initWidgetList() = binding.recyclerView.run {
        // Six spans per row give three two-span cells or a four-span cell beside a two-span cell.
        grid(6).setup {

            // Usable width is the screen width minus 60dp and 4dp, each converted to pixels with
            // the system display metrics and truncated. Example: 1080px at density 3 gives 1080 -
            // 180 - 12 = 888px.
            val width = AppUtil.getScreenWidth() -
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f,
                        Resources.getSystem().displayMetrics)).toInt() -
                    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f,
                        Resources.getSystem().displayMetrics)).toInt()
            // A third of the usable width, such as 888 / 3 = 296px, used as the height of both
            // preview cells and live widget views.
            val itemWidth = width / 3


            // Each model class is mapped to its own item layout, and onBind later tells rows apart
            // by which binding type is present.
            addType<MoreFooterItem> { R.layout.item_widget_footer }

            addType<WidgetTitleInfo> { R.layout.item_widget_title }

            addType<AdBannerItem> { R.layout.item_ad_banner }

            // 日历类小组件使用预览图布局，其余直接创建小组件View
            addType<WidgetPreviewData> {
                // Listed calendar layouts get item_widget_pre_img and are shown as rendered
                // bitmaps; every other WidgetPreviewData, including those with layoutId 0, gets
                // item_widget with a live view.
                when (layoutId) {
                    R.layout.widget_calendar1,
                    R.layout.widget_calendar3,
                    R.layout.widget_calendar4,
                    R.layout.widget_calendar5,
                    R.layout.widget_calendar6,
                    R.layout.widget_calendar_book,
                    R.layout.widget_calendar_book2,
                    R.layout.widget_calendar_rabbit,
                    R.layout.widget_calendar_rabbit2
                    ->
                        R.layout.item_widget_pre_img
                    else -> R.layout.item_widget
                }
            }

            // Each getBindingOrNull call below matches only one item layout, so for any row just
            // one block runs and the others are skipped.
            onBind {
                getBindingOrNull<WidgetFooterBinding>()?.apply {
                    getModelOrNull<MoreFooterItem>()?.apply {
                        tvDesc.text = msg
                    }
                }
                // Title：显示图标+文本
                getBindingOrNull<ItemWidgetTitleBinding>()?.apply {
                    // Only the row at model position 0 has its top margin set to 0, so the first
                    // header sits flush with the top; other rows keep the margin from their
                    // layout.
                    getModelOrNull<WidgetTitleInfo>()?.let { title ->
                        if (modelPosition == 0) {
                            // Assumes the title root's layout params are MarginLayoutParams; any
                            // other type would throw a ClassCastException here.
                            root.layoutParams = (root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                topMargin = 0  // 第一个不需要间距
                            }
                        }

                        itemTitle.text = title.title
                        imgTitle.setImageResource(title.drawableId)
                    }
                }

                // Ad
                getBindingOrNull<ItemAdBannerBinding>()?.apply {
                    // Called on every bind of an ad row, handing the row's container to AdManager
                    // together with the context.
                    AdManager.showBanner(adContainer, context)
                }

                // 设置小部件预览图
                getBindingOrNull<ItemWidgetPreImgBinding>()?.apply {
                    // The image height is set to itemWidth before the bitmap loads, so the cell
                    // keeps its height while it is still empty.
                    val h = itemWidth
                    imgWidgetPre.layoutParams = imgWidgetPre.layoutParams.also { lp ->
                        lp.height = h

                    }

                    // The title is set at once, while the bitmap is rendered from the widget id in
                    // a coroutine launched on scope under the IO dispatcher.
                    getModelOrNull<WidgetPreviewData>()?.let { wp ->
                        // 根据预览图片内容创建View进行生成图片
                        scope.launch(Dispatchers.IO) {
                            // If rendering on IO throws, the error is logged and rendering is
                            // tried once more on the main dispatcher; an exception in that second
                            // attempt is not caught inside this block.
                            try {

                                val createWidgetView = WidgetViewHelper.createWidgetViewBitmap(context, wp.id)
                                // The bitmap is applied on the main dispatcher because views may
                                // only be touched from the UI thread.
                                withContext(Dispatchers.Main) {
                                    imgWidgetPre.setImageBitmap(createWidgetView)
                                }
                            } catch (e: Exception) {
                                // 在后台线程中输出日志
                                Log.e("tttt", "initWidgetList: 错误", e)

                                // 在UI线程中更新UI
                                withContext(Dispatchers.Main) {
                                    // Retries the render on the main thread, since the first try
                                    // failed while running off it.
                                    val createWidgetView = WidgetViewHelper.createWidgetViewBitmap(context, wp.id)
                                    imgWidgetPre.setImageBitmap(createWidgetView)
                                }
                            }
                        }

                        // Runs at bind time, before the coroutine above finishes.
                        itemTitle.text = wp.name
                    }
                }


                // Live-view path: a fresh widget view is created from the model id on each bind
                // and placed in itemFra.
                getBindingOrNull<WidgetItemBinding>()?.apply {
                    val h = itemWidth
                    getModelOrNull<WidgetPreviewData>()?.let {
                        itemTitle.text = it.name
                        // Clears any view left from an earlier bind of this holder, so a rebound
                        // cell never shows two widgets.
                        itemFra.removeAllViews()
                        // The result is checked with is-tests below, so a value that is not a View
                        // is not added to the cell.
                        val view = WidgetViewHelper.createWidgetView(context, it.id)
                        // Added at full cell width with height itemWidth, centred in the frame.
                        if (view is View) {
                            itemFra.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h).apply {
                                gravity = Gravity.CENTER
                            }
                            )
                        }
                        // Views that implement WidgetViewAdjust get adjustLayout called after they
                        // are added; the debug log records the time taken in milliseconds along
                        // with the widget id.
                        if (view is WidgetViewAdjust) {
                            val currentTimeMillis = System.currentTimeMillis()
                            view.adjustLayout()
                            Log.d("devlog", "initWidgetList: ${System.currentTimeMillis() - currentTimeMillis} ${it.id}")
                        }
                    }
                }
            }

            // Clicks on itemRoot do something only for WidgetPreviewData rows, opening
            // WidgetSettingActivity with a null second argument and the widget's id. Title, ad and
            // footer rows are ignored.
            onClick(R.id.itemRoot) {
                getModelOrNull<WidgetPreviewData>()?.let { widgetPreviewData ->
                    startActivity(WidgetSettingActivity.createIntent(requireContext(), null, widgetPreviewData.id))
                }

            }

        }


        (binding.recyclerView.layoutManager as? GridLayoutManager)?.let { layout ->
            val count = layout.spanCount

            // Spans are read from widgets by position, which is right only because the adapter's
            // models are this same list in the same order.
            layout.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Indexes the lazy list directly; a position outside widgets would throw
                    // IndexOutOfBoundsException.
                    val item = widgets[position]
                    return if (item is WidgetPreviewData) {
                        when (item.widgetType) {
                            // Two of six spans, a third of the row, so three such cells fit side
                            // by side.
                            WidgetConfigs.WidgetType.TWO_TWO ,WidgetConfigs.WidgetType.FOUR_FOUR -> 2
                            // Four of six spans, so a FOUR_TWO cell can share a row with one
                            // two-span cell.
                            WidgetConfigs.WidgetType.FOUR_TWO -> 4
                            else -> count
                        }
                    } else {
                        // Titles, ads, the footer and any other widget type take the whole row,
                        // using spanCount (6) rather than a fixed number.
                        count
                    }
                }
            }

            // Asks the layout manager to prefetch as many items as the list holds.
            layout.setInitialPrefetchItemCount(widgets.size)
        }


        // A cache as large as the list keeps bound holders off the recycler pool, so live widget
        // views and rendered bitmaps are not rebuilt when scrolled back into view.
        binding.recyclerView.setItemViewCacheSize(widgets.size)
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself when they happen.
        binding.recyclerView.setHasFixedSize(true)

        // Observed with viewLifecycleOwner, so the observer goes away along with the fragment's
        // view.
        HomeActivity.selectedTabLiveData.observe(viewLifecycleOwner) {

            // Scrolls back to the top only when the value is true and this fragment is resumed, so
            // a hidden fragment does not scroll.
            if (it == true && isResumed) {
                binding.recyclerView.smoothScrollToPosition( 0)
            }

        }



        // Called last, after the adapter and span lookup are in place, so the first models get the
        // six-span layout.
        loadWidgets()

    }

    /**
     * Sends an analytics event each time the fragment resumes, not only the first time.
     */
    override fun onResume() {
        super.onResume()
        MobclickAgent.onEvent(requireContext(), "zj.IM")

    }
}
