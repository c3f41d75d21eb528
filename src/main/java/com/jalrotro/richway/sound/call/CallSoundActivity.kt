/*
 * Shows the call sounds, grouped into one tab per sound type. initView sets up the status bar
 * inset, the audio player, the app bar animation and debounced back and settings clicks, then
 * calls loadData. loadData fetches the call sound types, and a non-empty result goes to setupTabs.
 * setupTabs builds a tab title and a SoundListFragment for each type and keeps the tab strip and
 * ViewPager2 in step both ways. The player is set up in initView and released in onDestroy, so it
 * lasts exactly as long as the activity.
 */
package com.jalrotro.richway.sound.call

import ui.adapter.ActivityPagerAdapter
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import app.ui.AppBarStateListener
import audio.AudioListPlayerUtils
import com.drake.net.Post
import com.drake.net.utils.scope
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.sound.model.SoundTypeModel
import com.jalrotro.richway.sound.view.SoundListFragment
import com.xcs.ttwallpaper.R
import app.ui.binding.CallSoundBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import app.permission2.SoundType

class CallSoundActivity : BaseActivity<CallSoundBinding>() {

    override fun initView() {
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.toolbar)
            .init()
        AudioListPlayerUtils.initPlayer(this)
        initAppBar()
        val ivBack = binding.ivBack
        ivBack.setOnClickListener {
            // Ignore clicks that follow the previous one within 400 ms
            val currentTimeMillis = System.currentTimeMillis()
            // The view's tag holds the time of the last accepted click. On the first click the tag
            // is null, so 0 is used, the difference is large and the click goes through.
            val lastClick = ivBack.tag as? Long
            if (currentTimeMillis - (lastClick ?: 0L) > 400L) {
                ivBack.tag = currentTimeMillis
                finish()
            }
        }
        val settingLay = binding.settingLay
        // Uses the same tag-based 400 ms debounce as the back button, so a fast double tap cannot
        // open two dialogs.
        settingLay.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClick = settingLay.tag as? Long
            if (currentTimeMillis - (lastClick ?: 0L) > 400L) {
                settingLay.tag = currentTimeMillis
                CallCheckDialog(this).showPopupWindow()
            }
        }
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioListPlayerUtils.release()
    }

    fun loadData() {
        // Both handlers are registered before showLoading is called, so they are in place when the
        // layout enters its loading state.
        binding.stateLayout.onError {
            val errorView = this as? ViewGroup
            if (errorView != null) {
                // The cast is unchecked, so the error view's parent must give it margin layout
                // params.
                val params = errorView.layoutParams as ViewGroup.MarginLayoutParams
                // A negative 242 dp top margin pulls the error view up. With a display density of
                // 3.0 this becomes -726 px.
                params.topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -242f,
                    Resources.getSystem().displayMetrics
                ).toInt()
                errorView.layoutParams = params
            }
        }.onRefresh {
            scope {
                // The request body carries ringingType from SoundType.CALL, plus the fields
                // addCommonBody adds.
                val types = Post<List<SoundTypeModel>>("ringing/getType") {
                    addCommonBody("ringingType" to SoundType.CALL.type)
                }.await()
                // An empty list leaves the screen without tabs or pages, so setupTabs only ever
                // gets at least one type.
                if (types.isNotEmpty()) {
                    setupTabs(types)
                }
            }
        }.showLoading()
    }

    fun setupTabs(types: List<SoundTypeModel>) {
        val commonNavigator = CommonNavigator(this).apply {
            isSkimOver = true
            isReselectWhenLayout = false
            adapter = object : CommonNavigatorAdapter() {
                // The tab index equals the page index, because both the titles and the fragments
                // are built from the same list in the same order.
                override fun getCount(): Int = types.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ChargingTitleView(this@CallSoundActivity).apply {
                        text = types[index].name
                        setOnClickListener {
                            val currentTimeMillis = System.currentTimeMillis()
                            val lastClick = tag as? Long
                            // Each title view debounces on its own tag, so taps on different tabs
                            // do not block each other.
                            if (currentTimeMillis - (lastClick ?: 0L) > 400L) {
                                tag = currentTimeMillis
                                binding.viewPager.currentItem = index
                            }
                        }
                    }
                }

                // No indicator is drawn under the tabs. ChargingTitleView marks the selected tab
                // with its background instead.
                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }
            }
        }
        binding.magicIndicator.navigator = commonNavigator

        // 显示列表
        val fragmentList = ArrayList<SoundListFragment>()
        types.forEach { type ->
            fragmentList.add(SoundListFragment.newInstance(SoundType.CALL, type.id, type.name))
        }
        binding.viewPager.apply {
            // Every page is kept as an offscreen page, so fragments are not recreated when
            // switching tabs. The limit is at least 1 because the list is never empty here.
            offscreenPageLimit = fragmentList.size
            adapter = ActivityPagerAdapter(this@CallSoundActivity, fragmentList)
            // Forwards pager scroll and selection events to the tab strip, so it follows swipes.
            // The title click listeners cover the other direction.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.magicIndicator.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    binding.magicIndicator.onPageScrolled(
                        position,
                        positionOffset,
                        positionOffsetPixels
                    )
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding.magicIndicator.onPageSelected(position)
                }

            })
        }
        try {
            // Looks through the navigator's direct children for its HorizontalScrollView. It adds
            // 13 dp of right padding and turns off clipToPadding, so the last tab can scroll clear
            // of the edge while tabs still draw inside the padding.
            commonNavigator.children.forEach {
                if (it is HorizontalScrollView) {
                    it.setPadding(
                        0, 0,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            13f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),
                        0
                    )
                    it.clipToPadding = false
                }
            }
        } catch (e: Exception) {
            // A failure here only loses the extra padding. The tabs and pager still work.
            e.printStackTrace()
        }
    }

    fun initAppBar() {
        binding.headerLayout.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.State) {
            }

            override fun onStateScrolled(state: AppBarStateListener.State, progress: Float) {
                // The app bar's collapse progress drives the header animation directly.
                binding.motionHeader.progress = progress
            }
        })
    }

    /**
     * A tab title styled for this screen: 13 sp text, 4 dp vertical padding, 70 dp minimum width,
     * and selection shown by text colour, bold and background.
     */
    inner class ChargingTitleView(context: Context) : SimplePagerTitleView(context) {
        init {
            val metrics = Resources.getSystem().displayMetrics
            // The horizontal padding follows the text length; onTextChanged sets it.
            val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, metrics).toInt()
            setPadding(paddingLeft, verticalPadding, paddingRight, verticalPadding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, metrics).toInt()
        }

        override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            val metrics = Resources.getSystem().displayMetrics
            // Short labels get wider side padding. A 2-character label gets 23 dp on each side, 46
            // dp in total; 3 characters get 16 dp; any other length, or null text, gets 10 dp.
            // This runs when getTitleView sets the text.
            val padding = when (text?.length) {
                2 -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 23f, metrics).toInt()
                3 -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
                else -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics).toInt()
            }
            // Only the horizontal padding changes. The vertical padding set in init is kept.
            setPadding(padding, paddingTop, padding, paddingBottom)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            super.onDeselected(index, totalCount)
            setTextColor(resources.getColor(R.color.grey_color2))
            paint.isFakeBoldText = false
            // Resource 0 removes the background, undoing what onSelected set.
            setBackgroundResource(0)
        }

        override fun onSelected(index: Int, totalCount: Int) {
            super.onSelected(index, totalCount)
            setTextColor(resources.getColor(com.alex.gromore.R.color.black))
            paint.isFakeBoldText = true
            // The selected style is bold black text on the bg_charge_title background.
            // onDeselected reverses all three.
            setBackgroundResource(R.drawable.bg_charge_title)
        }
    }
}
