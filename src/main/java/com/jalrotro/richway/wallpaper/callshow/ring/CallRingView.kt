/*
 * Hosts a bottom sheet of call-ring categories, with a tab strip driving a ViewPager2 of ring-list
 * pages. Construction runs initialize: loadData registers a refresh block that posts for the
 * category list and passes any non-empty result to setupTabs, and bindListeners wires closing the
 * sheet. setupTabs fills soundTypes, builds the navigator and the pages, and links pager events to
 * the indicator, so selectSoundType finds nothing until that request has returned. expandSheet and
 * collapseSheet set the behavior state and dim or clear the root background; the collapse callback
 * clears it as well when the sheet is dragged shut.
 */
package com.jalrotro.richway.wallpaper.callshow.ring

import ui.adapter.ActivityPagerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import callring.CallRingListFragment
import com.drake.net.Post
import com.drake.net.utils.scope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.CallRingBinding
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.sound.model.SoundTypeModel
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity
import com.xcs.ttwallpaper.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.permission2.SoundType
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CallRingView(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs) {

    private val binding = CallRingBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * BottomSheetBehavior.from is deferred until first access, which happens in bindListeners
     * during construction; it throws if ringLayout's layout params carry no BottomSheetBehavior.
     */
    private val bottomSheetBehaviorLazy = lazy {
        BottomSheetBehavior.from(binding.ringLayout)
    }

    private val bottomSheetBehavior by bottomSheetBehaviorLazy


    /**
     * Appended in setupTabs in response order, so an entry's index is the pager position of its
     * page.
     */
    private val soundTypes = mutableListOf<SoundTypeModel>()
    var navigator: CommonNavigator? = null
    /**
     * Lets the pager's first onPageSelected pass without writing the tab id back to the activity's
     * config; later selections do write it.
     */
    private var firstSelection: Boolean = true

    init {
        initialize()
    }

    /**
     * The refresh block is registered before showLoading so the loading state has a handler; the
     * request runs in a scope tied to the state layout.
     */
    private fun loadData() = binding.run {
        stateLayout.onRefresh { _ ->
            this.scope {

                // Requests the categories for the call ring type and suspends until they arrive;
                // an empty list builds no tabs and leaves soundTypes empty.
                val models = Post<List<SoundTypeModel>>("ringing/getType") {
                    addCommonBody("ringingType" to SoundType.CALL.type)
                }.await()

                if (models.isNotEmpty()) {
                    // init tabs
                    setupTabs(models)
                }

            }
        }.showLoading()
    }

    /**
     * Maps a category id to its page, e.g. ids [5, 9, 12] with typeId 9 give position 1; an
     * unknown id or a call before loading gives -1 and nothing happens.
     */
    fun selectSoundType(typeId: Int) {

        val position =
            soundTypes.indexOfFirst {
                it.id == typeId
            }

        if (position != -1) {
            // Jumps without animation; the change still reaches onPageSelected, which records the
            // id in the config unless it is the first selection.
            binding.viewPager.setCurrentItem(position, false)
            // An offset of 0 places the indicator exactly on the tab without an animated move.
            navigator?.onPageScrolled(position, 0f, 0)
        }

    }

    /** Whether the ring sheet is open (read by CallShowDetailActivity on back). */
    val isExpanded get() = bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED

    /** Opens the ring sheet, or closes it when open (the ring button of a call-show page). */
    fun toggle() {
        if (isExpanded) collapseSheet() else bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Clearing the background removes the dim that expandSheet applies.
     */
    fun collapseSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        binding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun bindListeners() = binding.run {
        // 点击关闭按钮收起底板弹窗
        ivClose.setOnClickListener {
            // 防抖
            val currentTime = System.currentTimeMillis()
            // The view's tag holds the time of the last accepted click, 0 when unset; clicks at
            // 1000 and 1300 ms leave the second ignored since 300 is not over 400.
            val lastClickTime = ivClose.tag as? Long ?: 0L
            if (currentTime - lastClickTime > 400) {
                ivClose.tag = currentTime
                // 点击关闭按钮收起底板
                collapseSheet()
            }
        }

        // 点击底层合上支弹出底板
        container.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN
                && bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
                && event.y < ringLayout.top
            ) {
                // Only a down press, while expanded, above the top edge of ringLayout closes the
                // sheet.
                collapseSheet()
                // Consuming the down stops the rest of that gesture reaching views below.
                return@setOnTouchListener true
            }
            // Other touches go on to normal handling.
            return@setOnTouchListener false
        }

        // Collapsing by dragging skips collapseSheet, so the background is cleared here too.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding.root.setBackgroundColor(Color.TRANSPARENT)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }


    /**
     * Returns no indicator; the selected tab shows its state through its own colour, weight and
     * background instead.
     */
    inner class SoundTypeTabAdapter(val list: List<SoundTypeModel>) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return list.size
        }

        override fun getIndicator(context: Context?): IPagerIndicator? {
            return null
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val simplePagerTitleView = ChargingTitleView(context!!)
            simplePagerTitleView.text = list[index].name

            // The same 400 ms debounce as the close button; setting currentItem scrolls the pager,
            // whose callback then updates the indicator.
            simplePagerTitleView.setOnClickListener {
                // 防抖
                val currentTime = System.currentTimeMillis()
                val lastClickTime = simplePagerTitleView.tag as? Long ?: 0L
                if (currentTime - lastClickTime > 400) {
                    simplePagerTitleView.tag = currentTime
                    binding.viewPager.currentItem = index
                }
            }
            return simplePagerTitleView
        }

    }

    /**
     * A tab title whose padding depends on its text length and whose look changes on selection.
     */
    inner class ChargingTitleView(context: Context) : SimplePagerTitleView(context) {
        init {
            updatePadding()
        }

        /**
         * Padding is recomputed whenever text is set, as in getTitleView, so it follows the final
         * title.
         */
        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            updatePadding()
        }

        private fun updatePadding() {
            // 根据标题字数设置水平内边距（dp）
            val horizontalPadding = when (text.length) {
                2 -> 23
                3 -> 16
                else -> 10
            }
            val verticalPadding = 4
            // Converts with the system display metrics, not the view's context resources; at
            // density 3.0, 23dp becomes 69px.
            val horizontalPaddingPx =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    horizontalPadding.toFloat(),
                    Resources.getSystem().displayMetrics
                ).toInt()
            val verticalPaddingPx =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    verticalPadding.toFloat(),
                    Resources.getSystem().displayMetrics
                ).toInt()

            setPadding(
                horizontalPaddingPx,
                verticalPaddingPx,
                horizontalPaddingPx,
                verticalPaddingPx,
            )
        }

        /**
         * Runs after the first init block in declaration order; with the 70dp minimum width, short
         * titles still get a uniform tab size.
         */
        init {
            textSize = 13f
            setMinWidth(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    70f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        }

        /**
         * Deselected tabs return to grey, regular weight and no background.
         */
        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
            setBackgroundResource(0)
        }

        /**
         * The selected tab is bold black on the title background drawable.
         */
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            paint.isFakeBoldText = true
            setBackgroundResource(R.drawable.bg_charge_title)
        }

    }

    /**
     * Adds to soundTypes before building pages so positions line up with selectSoundType's lookup.
     */
    fun setupTabs(list: List<SoundTypeModel>) {
        soundTypes.addAll(list)
        val navigator = CommonNavigator(context)
        navigator.setSkimOver(true)
        navigator.setReselectWhenLayout(false)

        navigator.setAdapter(SoundTypeTabAdapter(list))
        this.navigator = navigator
        binding.magicIndicator.setNavigator(navigator)

        val callRingListFragments = list.map {
            CallRingListFragment.newInstance(it.id, it.name)
        }
        with(binding.viewPager) {
            // Keeping every page alive means switching tabs does not recreate lists.
            offscreenPageLimit = callRingListFragments.size
            // Requires the view to be hosted in a FragmentActivity; any other context fails the
            // cast.
            adapter = ActivityPagerAdapter(this@CallRingView.context as FragmentActivity, callRingListFragments)

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Forwarding each pager event keeps the tab strip in step with swipes as well
                    // as taps.
                    binding.magicIndicator.onPageSelected(position)

                    // The first selection comes from the pager's own initial position, not from
                    // the user, so it is not stored.
                    if (firstSelection) {
                        firstSelection = false
                    } else {
                        (this@CallRingView.context as CallShowDetailActivity).callShowConfig.tabId = list[position].id
                    }

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    binding.magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }
            })
        }

        // 修改最后一个的间距
        try {
            // Finds the HorizontalScrollView inside the navigator and gives it 13dp right padding;
            // clipToPadding false lets tabs draw into it, so the last tab gains space at the
            // scroll end. Any exception is printed and the tabs stay as built.
            for (parent in navigator.children) {
                if (parent is HorizontalScrollView) {
                    val scrollView = parent
                    scrollView.setPadding(
                        0, 0, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            13f,
                            Resources.getSystem().displayMetrics
                        ).toInt(), 0
                    )
                    scrollView.clipToPadding = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Data loading starts before listeners are bound; both run from the init block.
     */
    fun initialize() {
        loadData()
        bindListeners()
    }

    /**
     * Gives the same result as isExpanded.
     */
    fun isSheetExpanded(): Boolean {
        return bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Dims the area around the sheet with semi-transparent black while it is open.
     */
    fun expandSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        binding.root.setBackgroundColor(Color.parseColor("#99000000"))
    }

}
