/*
 * Shows a page of common questions as a list of expandable title rows, each holding its question
 * row. initView sets up a debounced back button and a list with one layout per model type, then
 * calls getData. getData registers the state layout callbacks and ends with showLoading, which
 * starts the request in onRefresh. When the request finishes, showContent runs onContent, which
 * hands the shared groups list to the RecyclerView. onCreate reports a page view.
 */
package com.jalrotro.richway.mine.other

import app.binding.UmEventReporter
import android.os.Bundle
import android.view.ViewGroup
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.old.model.CommonQuestion
import com.jalrotro.richway.net.old.model.CommonQuestionGroup
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R
import app.ui.binding.CommonQuestionBinding
import app.ui.binding.CommonQuestionTitleBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommonQuestionActivity : BaseActivity<CommonQuestionBinding>() {
    /**
     * Holds the groups that getData builds and that onContent hands to the list.
     */
    private val groups = mutableListOf<CommonQuestionGroup>()
    override fun initView() {
        ImmersionBar.with(this).titleBarMarginTop(binding.toolbar).init()
        binding.apply {
            // Ignore repeated clicks within 400 ms
            ivBack.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                val lastTime = ivBack.tag as? Long
                // On the first click the tag is null, so the time is compared with 0 and the click
                // passes; clicks at 1000 and 1300 ms differ by 300, so the second is ignored.
                if (currentTime - (lastTime ?: 0L) > 400L) {
                    ivBack.tag = currentTime
                    finish()
                }
            }
            recyclerView.linear().setup {
                addType<CommonQuestionGroup>(R.layout.item_common_question_title)
                addType<CommonQuestion>(R.layout.item_common_question_content)
                expandAnimationEnabled = true
                // Tapping a title row shows or hides its question rows.
                R.id.title_group.onFastClick {
                    expandOrCollapse() // 切换展开
                }

                onBind {
                    val binding = getBindingOrNull<CommonQuestionTitleBinding>()
                    if (binding != null) {
                        val model = getModelOrNull<CommonQuestionGroup>()
                        // The first group has no top margin
                        val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                        // The view's original top margin is stored in its tag on first bind, so a
                        // recycled view that was set to 0 can get it back.
                        val defaultTop = binding.root.getTag(R.id.title_group) as? Int
                            ?: params.topMargin.also { binding.root.setTag(R.id.title_group, it) }
                        // A model whose itemPosition is 0 gets no top margin; every other title
                        // row gets the stored margin.
                        params.topMargin = if (model?.itemPosition == 0) 0 else defaultTop
                        binding.root.layoutParams = params
                    }
                }
            }
        }
        getData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UmEventReporter.reportPageView(
            PageViewModel(
                "常见问题",
                ""
            )
        )
    }

    fun getData() {
        binding.stateLayout.onContent {
            binding.recyclerView.models = groups
        }.onRefresh {
            scope(Dispatchers.IO) {
                // A null response skips the rebuild and shows the error state.
                val result = Post<List<CommonQuestion?>?>("getCommonQuestion") {
                    addCommonBody()
                }.await()
                withContext(Dispatchers.Main) {
                    if (result == null) {
                        binding.stateLayout.showError()
                        return@withContext
                    }
                    // Clearing first keeps a repeat refresh from adding the same groups twice.
                    groups.clear()
                    result.forEach {
                        if (it != null) {
                            // Null entries are skipped; each remaining question becomes its own
                            // group, titled by its question text, with itself as the only child.
                            groups += CommonQuestionGroup(it.question, mutableListOf(it))
                        }
                    }
                    binding.stateLayout.showContent()
                }
            }
        }.showLoading()
    }
}
