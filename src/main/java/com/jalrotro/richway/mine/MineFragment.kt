/*
 * Shows the user's profile and membership status, a horizontal row of favourite counts, and a
 * vertical menu whose rows open other screens. initView builds both lists and their click
 * handlers, and loadData sets up the status bar and reports a page view. On every onResume the
 * header is refilled from AppSettings.instance, and loadCollectCount is rerun. That method merges
 * counts from a "myCount" POST with a widget count read from the local database, and puts them in
 * the row. The profile, the login token and the membership fields are all read from the shared
 * AppSettings.instance, never from fields of this fragment.
 */
package com.jalrotro.richway.mine

import android.content.Intent
import android.content.res.Resources
import android.os.Parcelable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseBindingFragment
import com.bumptech.glide.Glide
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.utils.scope
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.member.ui.MemberDetailActivity
import com.jalrotro.richway.mine.collect.MyCollectActivity
import com.jalrotro.richway.mine.collect.MyCollectActivity.OpenType
import com.jalrotro.richway.mine.contribute.ContributeActivity
import com.jalrotro.richway.mine.login.LoginActivity
import com.jalrotro.richway.mine.other.AboutUsActivity
import com.jalrotro.richway.mine.other.CommonQuestionActivity
import com.jalrotro.richway.mine.other.SuggestActivity
import com.jalrotro.richway.mine.other.ToCallUsDialog
import com.jalrotro.richway.mine.other.UserSettingActivity
import com.jalrotro.richway.mine.setting.SettingActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.UserInfo
import com.jalrotro.richway.net.old.model.MineCollectNumData
import com.jalrotro.richway.net.old.model.MineModel
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.utils.PageViewModel
import com.jalrotro.richway.utils.SceneOriginModel
import com.jalrotro.richway.widget.room.WidgetDataBase
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import com.drake.net.NetConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive
import app.ui.binding.MineBinding
import app.ui.binding.MineCollectInfoBinding
import app.ui.widget.ItemRightSpaceDecoration
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.converter
import com.drake.net.request.setKType
import java.lang.reflect.Modifier
import java.util.concurrent.CancellationException
import kotlinx.parcelize.Parcelize
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import app.kvstore.AppSettings
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.binding.AppUtil
import app.binding.RomUtils
import app.binding.TimeUtils
import app.binding.UmEventReporter
import app.binding.startActivity

class MineFragment : BaseBindingFragment<MineBinding>() {

    /**
     * Only wires views: the menu list, a scroll-to-top observer, the header and card listeners,
     * and the favourites row. Nothing is fetched here.
     */
    override fun initView() {
        binding.recyclerView.setHasFixedSize(true)
        // setup returns the adapter, and its models are then set to a fixed list of seven
        // MineModel entries.
        binding.recyclerView.linear().setup {
            // Interface types are registered in the interface pool, concrete types in the type pool
            if (Modifier.isInterface(MineModel::class.java.modifiers)) {
                interfacePool[typeOf<MineModel>()] = { R.layout.item_mine_other }
            } else {
                typePool[typeOf<MineModel>()] = { R.layout.item_mine_other }
            }
            onClick(R.id.item_lin_lay) {
                // If the list is null or the row at modelPosition is not a MineModel, the click is
                // ignored.
                val item = this@setup.models?.get(modelPosition) as? MineModel ?: return@onClick
                // Actions are chosen by id, not by position. The rows are listed in the id order
                // 2, 3, 5, 6, 4, 1, 7, so reordering the list keeps each row's action. An id
                // outside 1..7 does nothing.
                when (item.id) {
                    1 -> {
                        MobclickAgent.onEvent(requireContext(), "tg.CK")
                        startActivity(ContributeActivity::class.java)
                    }
                    2 -> startActivity(CommonQuestionActivity::class.java)
                    3 -> startActivity(SuggestActivity::class.java)
                    4 -> {
                        // The chat opens only when the dialog is confirmed, and the group number
                        // is read from AppSettings at that moment.
                        ToCallUsDialog(requireContext()).apply {
                            setOnConfirmListener {
                                AppUtil.openQqChat(
                                    requireContext(),
                                    AppSettings.instance.customerServiceGroup.customerGroupNumber
                                )
                            }
                        }.showPopupWindow()
                    }
                    5 -> {
                        UmEventReporter.instance.reportPageView(PageViewModel("赏个好评", ""))
                        // When RomUtils.isEmui() is true, the fixed app-market link is opened
                        // through AppUtil.openUrl; otherwise AppUtil.rateApp handles it.
                        if (RomUtils.isEmui()) {
                            AppUtil.openUrl(
                                "hiapplink://com.huawei.appmarket?appId=" +
                                        "APP_ID_PLACEHOLDER&channelId=share&callType=SHARE&shareIds" +
                                        "=SHARE_ID_PLACEHOLDER",
                                requireContext()
                            )
                        } else {
                            AppUtil.rateApp(
                                requireContext()
                            )
                        }
                    }
                    6 -> {
                        startActivity(SettingActivity::class.java)
                    }
                    7 -> {
                        startActivity(AboutUsActivity::class.java)
                    }
                }
            }
        }.models = mutableListOf(
            MineModel(2, R.drawable.icon_mine_question, getString(R.string.common_problem)),
            MineModel(3, R.drawable.icon_suggest, getString(R.string.post_suggest)),
            MineModel(5, R.drawable.good_icon, getString(R.string.good_tips)),
            MineModel(6, R.drawable.setting_icon, getString(R.string.setting)),
            MineModel(4, R.drawable.qq_icon, getString(R.string.to_qq)),
            MineModel(1, R.drawable.icon_mine_post, getString(R.string.contribute_title)),
            MineModel(7, R.drawable.about_us_icon, getString(R.string.about_us)),
        )
        // The observer is tied to viewLifecycleOwner, so it is dropped with the view. It scrolls
        // only for a true value while this fragment is resumed, so a hidden page is not scrolled.
        HomeActivity.selectedTabLiveData.observe(viewLifecycleOwner) {
            if (it && isResumed) {
                binding.scrollView.smoothScrollTo(0, 0)
            }
        }
        bindClickListeners()
        // Attaches the adapter for the favourites row; loadCollectCount later only assigns models,
        // so it needs this adapter in place.
        initCollectRv()
    }

    override fun loadData() {
        // Moves the toolbar down by the status bar height, uses dark status bar icons and lets the
        // layout adjust for the soft keyboard.
        ImmersionBar.with(this)
            .titleBarMarginTop(binding.toolbar)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
        UmEventReporter.instance.reportPageView(PageViewModel("我的", ""))
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun loadCollectCount() {
        // Runs in Net's coroutine scope. The database read and the request below both have to
        // finish before the row is filled.
        scope {
            // Widget favourites are counted locally, the rest come from the server
            val widgetDb = WidgetDataBase.getDatabase(requireContext())
            // A missing database or DAO counts as 0 widgets instead of failing.
            val widgetCount = widgetDb?.getWidgetDao()?.count() ?: 0
            // The request is built by hand inside async on Dispatchers.IO. await suspends until it
            // is parsed into MineCollectNumData or throws.
            val result = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
                // Throws at once if the scope was cancelled before the request is built.
                coroutineContext.ensureActive()
                val bodyRequest = BodyRequest()
                bodyRequest.setPath("myCount")
                bodyRequest.setMethod(Method.POST)
                bodyRequest.setGroup(coroutineContext[CoroutineExceptionHandler.Key])
                bodyRequest.tag(null)
                // The common body is added before the global interceptor runs, so an interceptor
                // set in NetConfig sees those fields; with none set, this step is skipped.
                bodyRequest.addCommonBody()
                NetConfig.requestInterceptor?.interceptor(bodyRequest)
                // The KType on the OkHttp request tells the converter which type to produce.
                bodyRequest.okHttpRequest.setKType(typeOf<MineCollectNumData>())
                val okRequest = bodyRequest.buildRequest()
                // execute blocks until the response arrives, which is why this work runs on the IO
                // dispatcher.
                val response = bodyRequest.okHttpClient.newCall(okRequest).execute()
                // Cancellation and NetException pass through unchanged. Any other converter error
                // is wrapped in a ConvertException that keeps the response.
                try {
                    response.request.converter()
                        .onConvert<MineCollectNumData>(typeOf<MineCollectNumData>().javaType, response) as MineCollectNumData
                } catch (e: CancellationException) {
                    throw e
                } catch (e: NetException) {
                    throw e
                } catch (e: Throwable) {
                    throw ConvertException(response, "An unexpected error occurred in the converter", e)
                }
            }).await()
            // When RomUtils.isVivo() is true the row has four cells and leaves out the status bar
            // and icon counts; otherwise it has six. List order is display order.
            val data = if (RomUtils.isVivo()) {
                listOf(
                    CollectInfo(result.wallpaperCount, OpenType.TO_MY_WALLPAPER),
                    CollectInfo(result.fontCount, OpenType.TO_MY_FONT),
                    CollectInfo(result.earphoneCount, OpenType.TO_MY_EARPHONE),
                    CollectInfo(widgetCount, OpenType.TO_MY_WIDGET),
                )
            } else {
                listOf(
                    CollectInfo(result.wallpaperCount, OpenType.TO_MY_WALLPAPER),
                    CollectInfo(result.fontCount, OpenType.TO_MY_FONT),
                    CollectInfo(result.statusBarCount, OpenType.TO_MY_STATUS_BAR),
                    CollectInfo(result.earphoneCount, OpenType.TO_MY_EARPHONE),
                    CollectInfo(widgetCount, OpenType.TO_MY_WIDGET),
                    CollectInfo(result.iconCount, OpenType.TO_MY_ICON),
                )
            }
            // Assigning models replaces the whole row each time, so repeated resumes do not stack
            // cells.
            binding.collectLayout.rvCollect.models = data
        }
    }

    private fun initCollectRv() {
        // Horizontal list of CollectInfo cells, each bound to item_mine_collect_info.
        binding.collectLayout.rvCollect.linear(RecyclerView.HORIZONTAL).setup {
            if (Modifier.isInterface(CollectInfo::class.java.modifiers)) {
                interfacePool[typeOf<CollectInfo>()] = { R.layout.item_mine_collect_info }
            } else {
                typePool[typeOf<CollectInfo>()] = { R.layout.item_mine_collect_info }
            }
            onBind {
                val item = getModel<Any>() as CollectInfo
                // The item binding is created once per holder and reused afterwards
                val itemBinding = if (viewBinding == null) {
                    val created = MineCollectInfoBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, itemView) as MineCollectInfoBinding
                    viewBinding = created
                    created
                } else {
                    viewBinding as MineCollectInfoBinding
                }
                itemBinding.tvName.text = item.name
                // The count is shown as a plain integer, for example 0 when no widgets are stored.
                itemBinding.tvCount.text = item.count.toString()
            }
            onClick(R.id.itemRoot) {
                val item = getModel<Any>() as CollectInfo
                // Each cell opens the collect page for its own type, while the card container
                // below always opens the wallpaper type.
                startCollectPage(item.type)
            }
        }
        // Adds 8dp of right spacing, using the system display metrics. At a density of 2.75 that
        // is 22px, and toInt drops any fraction.
        binding.collectLayout.rvCollect.addItemDecoration(
            ItemRightSpaceDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
        )
    }

    private fun bindClickListeners() {
        binding.userLayout.container.setOnClickListener {
            // A null or empty token2 counts as logged out and opens login; any other token opens
            // the user settings.
            if (TextUtils.isEmpty(AppSettings.instance.token2)) {
                startActivity(Intent(requireContext(), LoginActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), UserSettingActivity::class.java))
            }
        }
        binding.memberLayout.rootLayout.setOnClickListener {
            MobclickAgent.onEvent(requireContext(), "jrhy.CK")
            Intent(requireContext(), MemberDetailActivity::class.java).apply {
                // The screen origin is passed as a SceneOriginModel under the "payOrigin" extra.
                putExtra("payOrigin", SceneOriginModel("我的页面"))
            }.run {
                startActivity(this)
            }
        }
        // The whole card opens the wallpaper tab. The individual cells open their own tabs through
        // onClick.
        binding.collectLayout.container.setOnClickListener {
            startCollectPage(OpenType.TO_MY_WALLPAPER)
        }
    }

    private fun startCollectPage(type: OpenType) {
        // MyCollectActivity.createIntent builds the intent, so the type travels in whatever form
        // that method sets.
        val intent = MyCollectActivity.createIntent(requireContext(), type)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // The header is refilled on every resume, so changes made on the login or settings screens
        // show on return. A missing token selects the jump icon.
        updateUserInfo(
            AppSettings.instance.userInfo,
            TextUtils.isEmpty(AppSettings.instance.token2)
        )
        // Each resume sends a new count request and rereads the widget count.
        loadCollectCount()
    }

    fun updateUserInfo(info: UserInfo, showJumpIcon: Boolean) {
        binding.apply {
            // Falls back to the phone number when the nickname is null or empty.
            userLayout.tvUsername.text = if (TextUtils.isEmpty(info.nickName)) {
                info.phone
            } else {
                info.nickName
            }
            userLayout.tvSign.text = info.signature
            // Glide is bound to this fragment. A failed load shows ic_mine_logo, and the avatar
            // gets rounded corners with a 48dp radius.
            Glide.with(this@MineFragment)
                .load(info.headImg)
                .error(R.drawable.ic_mine_logo)
                .transform(
                    RoundedCorners(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            48f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                )
                .into(userLayout.icMineLogo)
            // The jump icon is shown when logged out, and the edit icon when logged in.
            userLayout.ivEdit.setImageResource(
                if (showJumpIcon) {
                    R.drawable.mine_jump_icon
                } else {
                    R.drawable.edit_icon
                }
            )
            val data = AppSettings.instance
            // The VIP badge follows isMember2 alone, separately from memberLevel2.
            userLayout.tvVip.visibility = if (data.isMember2) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The title comes from memberLevel2. Level "1" uses member_no_add when vipPassDate2 is
            // 0 and member_title_expired otherwise. For example, level "3" gives member_quarter,
            // and an unknown level gives member_common.
            memberLayout.conMyMemberTitle.text = getString(
                when (data.memberLevel2) {
                    "1" -> if (data.vipPassDate2 == 0L) {
                        R.string.member_no_add
                    } else {
                        R.string.member_title_expired
                    }
                    "2" -> R.string.member_monthly
                    "3" -> R.string.member_quarter
                    "4" -> R.string.member_year
                    "5" -> R.string.member_permanent
                    else -> R.string.member_common
                }
            )
            // Level "5" shows the permanent tip. Level "1" shows member_tip with no date, or
            // member_expire with the date when vipPassDate2 is non-zero. All other levels,
            // including unknown ones, show member_due with vipPassDate2 formatted as yyyy-MM-dd.
            memberLayout.conMyMemberContent.text = when (data.memberLevel2) {
                "5" -> {
                    getString(R.string.member_tip_permanent)
                }
                "1" -> {
                    if (data.vipPassDate2 == 0L) {
                        getString(R.string.member_tip)
                    } else {
                        getString(
                            R.string.member_expire,
                            TimeUtils.instance.formatDate(
                                data.vipPassDate2,
                                "yyyy-MM-dd"
                            )
                        )
                    }
                }
                else -> {
                    getString(
                        R.string.member_due,
                        TimeUtils.instance.formatDate(
                            data.vipPassDate2,
                            "yyyy-MM-dd"
                        )
                    )
                }
            }
        }
    }

    /**
     * One cell of the favourites row, holding a count and the collect page it opens.
     */
    @Keep
    @Parcelize
    data class CollectInfo(
        val count: Int,
        val type: OpenType
    ) : Parcelable {
        /**
         * Derived from type on each read and not part of the constructor, so Parcelize does not
         * write it to the parcel.
         */
        val name: String
            get() {
                // The when has no else branch, so it must list every OpenType value, and adding a
                // value needs a label here before the code compiles.
                return when (type) {
                    OpenType.TO_MY_WALLPAPER -> "壁纸"
                    OpenType.TO_MY_FONT -> "字体"
                    OpenType.TO_MY_STATUS_BAR -> "状态栏"
                    OpenType.TO_MY_ICON -> "icon"
                    OpenType.TO_MY_WIDGET -> "组件"
                    OpenType.TO_MY_EARPHONE -> "耳机"
                }
            }
    }
}
