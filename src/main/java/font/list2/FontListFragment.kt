/*
 * Loads a font list from the unifiedFont/list endpoint into a two-column grid and shows it through
 * the refresh layout's paging callback. Each response has card ads mixed into its records. A font
 * type with no title ids pages by the layout's own index. A font type with title ids loads one
 * title per page: the list is always requested from page 1, and a title header row goes before
 * that title's fonts. A skeleton placeholder covers the grid until a response arrives.
 */
package font.list2

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import app.ad.AdListBuilder
import app.ad.AdModel
import app.base.BaseBindingFragment
import app.ui.binding.FragmentFontsListBinding
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.font.activity.FontDetailActivity
import com.jalrotro.richway.font.model.FontListModel
import com.jalrotro.richway.font.model.FontModel
import com.jalrotro.richway.font.model.FontTitleModel
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.old.model.FontType
import com.xcs.ttwallpaper.R
import font.list.bindFontItem
import font.list.bindFontTitle
import com.ethanhua.skeleton.SkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.drake.brv.BindingAdapter
import ui.adapter.bindNavItem

class FontListFragment : BaseBindingFragment<FragmentFontsListBinding>() {
    companion object {
        fun newInstance(fontType: FontType): FontListFragment {
            val fragment = FontListFragment()
            val args = Bundle()
            args.putParcelable("fontType", fontType)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Falls back to a default FontType when the fragment was created without the fontType
     * argument, for example not through newInstance.
     */
    private val fontTypeLazy = lazy { arguments?.getParcelable<FontType>("fontType") ?: FontType() }
    private val fontType: FontType get() = fontTypeLazy.value

    /**
     * Only used when fontType.titleId is not empty: each load requests titleId[pageIndex] and then
     * moves it on by one.
     */
    private var pageIndex = 0 // 标题对应下标
    /**
     * Overwritten with the page count of every response.
     */
    private var pages = 1
    private var placeholder: SkeletonScreen? = null

    override fun initView() {
        val adapter = BindingAdapter()
        adapter.addType<FontTitleModel>(R.layout.item_font_recommend_type)
        adapter.addType<FontModel>(R.layout.item_font)
        adapter.addType<AdModel>(R.layout.item_nav_card)

        adapter.onBind {
            bindFontTitle()
            bindFontItem()

            bindNavItem()
        }

        adapter.onClick(R.id.item_root) {
            startActivity(FontDetailActivity.createIntent(requireContext(), getModel<FontModel>()))
        }

        // Uses negative margin arithmetic: -10dp is converted with the system display metrics and
        // applied only to title-based lists.
        if (fontType.titleId.isNotEmpty()) {
            // 有标题时列表上移
            binding.recyclerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    -10f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            }
        }

        binding.recyclerView.layoutManager = HoverGridLayoutManager(requireContext(), 2).apply {
            // Title rows and ad cards fill both columns, and font items take one column each.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Any exception while reading the models falls back to a single column, for
                    // example when the model list is null.
                    return try {
                        when (adapter.models?.get(position)) {
                            is FontTitleModel, is AdModel -> 2

                            else -> 1
                        }
                    } catch (e: Exception) {
                        1
                    }
                }
            }
        }

        // Wraps the adapter in placeholder items built from item_font_placeholder; they stay until
        // the first response hides them.
        placeholder = Skeleton.bind(binding.recyclerView)
            .adapter(adapter)
            .load(R.layout.item_font_placeholder)
            .ignoreViewIds(*intArrayOf())
            .show()

        binding.refreshLayout.onRefresh {
            scope {
                // Index 1 means the list is starting over, so the title cursor goes back to the
                // first title.
                if (index == 1) {
                    pageIndex = 0
                }
                Post<FontListModel>("unifiedFont/list") {
                    if (fontType.titleId.isEmpty()) {
                        addCommonBody(
                            "typeId" to fontType.id,
                            "current" to index,
                            "size" to 20
                        )
                    } else {
                        // Paging here moves through titles, not server pages, so current stays at
                        // 1 and titleId[pageIndex] picks which group to fetch.
                        addCommonBody(
                            "typeId" to fontType.id,
                            "current" to 1,
                            "size" to 20,
                            "titleId" to fontType.titleId[pageIndex]
                        )
                    }
                }.await().let {
                    placeholder?.hide()

                    pages = it.pages
                    it.records?.let { records ->
                        val insertCardAds = AdListBuilder.insertCardAds(records)
                        if (fontType.titleId.isNotEmpty()) {
                            // The header takes its id and name from the first entry, and it is
                            // skipped when that entry is not a FontModel.
                            val list = mutableListOf<Any>()
                            (insertCardAds.firstOrNull() as? FontModel)?.let { model ->
                                list.add(FontTitleModel(model.titleId, model.titleName))
                            }
                            list.addAll(insertCardAds)

                            pageIndex += 1
                            // With three title ids, the loads fetch titleId[0], [1] and [2], and
                            // pageIndex becomes 1, 2 and then 3. After the third load 3 < 3 is
                            // false, so no more pages are offered.
                            addData(list) {
                                pageIndex < fontType.titleId.size
                            }
                        } else {

                            addData(insertCardAds) {
                                // With 5 server pages, loading stops once index reaches 5, because
                                // 5 < 5 is false.
                                index < it.pages
                            }
                        }
                    }
                }
            }
        }
    }

    override fun loadData() {
        // Starts the refresh, which runs the onRefresh block above with index 1.
        binding.refreshLayout.refresh()
    }
}
