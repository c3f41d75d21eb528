/*
 * Shows the message ringtone categories as swipeable tabs, with one list fragment per category.
 * initView sets up the bar, the audio player and the click handlers, then loadData fetches the
 * category list. Only a non-empty result reaches setupTabs, which wires the MagicIndicator
 * navigator to the ViewPager2 pages and keeps the two in step both ways: tab clicks move the pager
 * through TabClickListener, and pager scroll events are forwarded back to the indicator. The
 * player started in initView is released in onDestroy.
 */
package com.jalrotro.richway.sound.message

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.alex.gromore.R as GromoreR
import com.drake.net.Post
import com.drake.net.utils.scope
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.sound.model.SoundTypeModel
import com.jalrotro.richway.sound.view.MessageSoundListFragment
import com.xcs.ttwallpaper.R
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import audio.AudioListPlayerUtils
import databinding.ActivityMessageSoundBinding
import app.permission2.SoundType
import ui.adapter.ActivityPagerAdapter
import app.ui.AppBarStateListener

/**
 * 短信铃声列表
 */
class MessageSoundActivity : BaseActivity<ActivityMessageSoundBinding>() {

    /**
     * Bar, player and handlers are set up first and the network load runs last, so the request
     * starts only after the views it touches are configured.
     */
    override fun initView() {
        ImmersionBar.with(this).statusBarView(binding.toolbar).init()
        AudioListPlayerUtils.initPlayer(this)
        setupAppBarListener()
        binding.ivBack.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // Debounce: the view's tag holds the last accepted click time. On the first click the
            // tag is null, so it counts as 0 and the check passes. A second click 200 ms later
            // gives a difference of 200, which is not over 400, so it is ignored.
            if (currentTime - (it.tag as? Long ?: 0) > 400) {
                it.tag = currentTime
                finish()
            }
        }

        // Uses the same 400 ms tag debounce as the back button, so a burst of taps opens only one
        // dialog.
        binding.settingLay.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            if (currentTime - (it.tag as? Long ?: 0) > 400) {
                it.tag = currentTime
                MessageCheckDialog(this).showPopupWindow()
            }
        }
        loadData()
    }

    /**
     * Releases the player after the superclass teardown, pairing with initPlayer in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        AudioListPlayerUtils.release()
    }

    /**
     * The request lives in the onRefresh block, and showLoading at the end of the chain puts the
     * layout into its loading state to start it.
     */
    private fun loadData() {
        binding.stateLayout.onError {
            // Pull the error view up so it sits under the collapsing header
            (this as? ViewGroup)?.let {
                val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                // applyDimension turns dp into pixels using the system display density, and toInt
                // truncates the negative result toward zero.
                layoutParams.topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -242f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                it.layoutParams = layoutParams
            }
        }.onRefresh {
            scope {
                // Sends the common body plus the ringtone type and suspends on await until the
                // parsed list arrives. A failed request throws here, so it never reaches the
                // isNotEmpty check.
                val list = Post<List<SoundTypeModel>>("ringing/getType") {
                    addCommonBody(
                        "ringingType" to SoundType.MESSAGE.type
                    )
                }.await()
                // An empty list builds no tabs, which also keeps setupTabs from ever receiving a
                // zero page count.
                if (list.isNotEmpty()) {
                    setupTabs(list)
                }
            }
        }.showLoading()
    }

    /**
     * Expects a non-empty list, because offscreenPageLimit below is set to the list size and
     * ViewPager2 rejects 0.
     */
    private fun setupTabs(types: List<SoundTypeModel>) {
        // One helper is shared by the navigator adapter and every TabClickListener, so tab clicks
        // and the indicator's selection state go through the same object.
        val indicatorHelper = FragmentContainerHelper()
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isSkimOver = true
        val adapter = SoundTypeNavigatorAdapter(types, this, indicatorHelper)
        commonNavigator.adapter = adapter
        binding.tabIndicator.navigator = commonNavigator
        indicatorHelper.attachMagicIndicator(binding.tabIndicator)

        // Fragments follow the order of types, so tab index i and page i always refer to the same
        // category.
        val fragments = types.map { MessageSoundListFragment.newInstance(SoundType.MESSAGE,it.id, it.name) }
        // Keeps every page alive. With 5 categories, up to 5 pages on each side stay created, so
        // switching tabs does not rebuild the list fragments.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = ActivityPagerAdapter(this, fragments)
        // The indicator is not bound to the pager directly, so each pager event is forwarded by
        // hand to keep the tab highlight following a swipe.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                binding.tabIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                binding.tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding.tabIndicator.onPageSelected(position)
            }
        })
        // Finds the scroll container inside the navigator and gives it 13 dp of end padding. With
        // clipToPadding off, tabs still draw into that padding, and the last tab can scroll clear
        // of the edge. Any failure here only prints a trace and leaves the tabs without the
        // padding.
        try {
            for (child in commonNavigator.children) {
                if (child is HorizontalScrollView) {
                    child.setPadding(
                        0, 0, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 13f, Resources.getSystem().displayMetrics
                        ).toInt(), 0
                    )
                    child.clipToPadding = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forwards the app bar's scroll percentage to the progress bar on each offset change, while
     * state changes are ignored.
     */
    private fun setupAppBarListener() {
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.State) {}
            override fun onStateScrolled(state: AppBarStateListener.State, percentage: Float) {
                binding.progressBar.setProgress(percentage)
            }
        })
    }

    /**
     * Count and titles both come from the same list, so the number of tabs always matches the
     * titles available.
     */
    private class SoundTypeNavigatorAdapter(
        private val types: List<SoundTypeModel>,
        private val activity: MessageSoundActivity,
        private val indicatorHelper: FragmentContainerHelper,
    ) : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return types.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            // ChargingTitleView is an inner class, so it needs the activity instance as receiver.
            // Setting text calls onTextChanged, which chooses the padding.
            return activity.ChargingTitleView(activity).apply {
                text = types[index].name
                setOnClickListener(TabClickListener(this, indicatorHelper, index, activity))
            }
        }

        /**
         * Returning null draws no indicator line, so the selected tab is marked only by its own
         * background and text style.
         */
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }

    /**
     * The index is fixed when the listener is created, and the view's tag serves as the debounce
     * timestamp for that tab alone.
     */
    private class TabClickListener(
        private val view: View,
        private val indicatorHelper: FragmentContainerHelper,
        private val index: Int,
        private val activity: MessageSoundActivity,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - (view.tag as? Long ?: 0) > 400) {
                view.tag = currentTime
                // Updates the helper's selection first, then moves the pager. When the index
                // changes, the pager then fires onPageSelected and the forwarded indicator events.
                indicatorHelper.handlePageSelected(index)
                activity.binding.viewPager.currentItem = index
            }
        }
    }

    inner class ChargingTitleView(context: Context) : SimplePagerTitleView(context) {
        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            // Horizontal padding shrinks as the title grows: 3 characters get 16 dp on each side,
            // 2 get 23 dp, and anything else, including null, gets 10 dp. Top and bottom stay at 4
            // dp. On a display with density 3, 16 dp becomes 48 px and 23 dp becomes 69 px.
            when (text?.length) {
                3 -> setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16F,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        16F,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )

                2 -> setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        23F,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        23F,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )

                else -> setPadding(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10F,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10F,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        4f,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )
            }
        }

        /**
         * Sets the 13 sp size and the 70 dp minimum width for every title, before the adapter
         * assigns any text.
         */
        init {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
            minWidth =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70F, Resources.getSystem().displayMetrics)
                    .toInt()
        }

        /**
         * Selection and deselection each set color, bold and background, so a tab that toggles
         * back and forth always returns to the same look.
         */
        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(GromoreR.color.black))
            paint.isFakeBoldText = true
            setBackgroundResource(R.drawable.bg_charge_title)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
            // Resource 0 clears the background that was set while the tab was selected.
            setBackgroundResource(0)
        }
    }
}
