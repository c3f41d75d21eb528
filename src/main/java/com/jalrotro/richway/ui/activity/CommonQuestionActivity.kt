/*
 * Loads questions from the "getCommonQuestion" endpoint and shows them in a state layout with
 * loading, error and content states. initView sets up the back button, then the list adapter, then
 * the state layout, whose showLoading call starts the refresh callback. That callback fetches on
 * the IO dispatcher and rebuilds the shared groups list on the main thread. Showing content then
 * hands groups to the recycler, where each group is a title row that expands or collapses on a
 * fast click.
 */
package com.jalrotro.richway.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.Post
import com.drake.net.utils.scope
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.interceptor.addHeaders
import com.jalrotro.richway.net.old.model.CommonQuestion
import com.jalrotro.richway.net.old.model.CommonQuestionGroup
import com.jalrotro.richway.utils.PageViewModel
import com.xcs.ttwallpaper.R
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import p7.EventBus
import q6.ActivityCommonQuestionBinding
import q6.ItemCommonQuestionBinding

class CommonQuestionActivity : BaseActivity<ActivityCommonQuestionBinding>() {

    /**
     * Written only by the refresh callback and read by onContent; it is cleared before each
     * refill, so repeated refreshes do not duplicate entries.
     */
    private val groups: MutableList<CommonQuestionGroup> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.post(PageViewModel("常见问题", ""))
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.titleBar).init()
        val ivBack: View = binding.ivBack
        ivBack.setOnClickListener {
            // Ignore clicks that come within 400 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            // The tag holds the last accepted click time and is null before the first click, so
            // that click compares against 0 and passes; clicks at 1000 and 1300 ms give a 300 ms
            // gap, so the second is ignored.
            val lastClick = ivBack.tag as? Long
            if (currentTimeMillis - (lastClick ?: 0L) > 400L) {
                ivBack.tag = currentTimeMillis
                finish()
            }
        }
        // The adapter is configured before the state layout so model types are registered before
        // onContent assigns any models.
        binding.recycler.linear().setup(SetupListAction)
        setupStateLayout()
    }

    private fun setupStateLayout() {
        binding.stateLayout.onContent {
            binding.recycler.models = groups
        }.onRefresh {
            scope(Dispatchers.IO) {
                val list = Post<List<CommonQuestion?>?>("getCommonQuestion") {
                    addHeaders()
                }.await()
                // Both the groups list and the views are changed only on the main thread.
                withContext(Dispatchers.Main) {
                    // A null response body is shown as the error state, and groups keeps its
                    // previous entries.
                    if (list == null) {
                        binding.stateLayout.showError()
                        return@withContext
                    }

                    groups.clear()

                    // Convert list to groups
                    list.forEach { item ->
                        item?.let {
                            // Each non-null question becomes its own group, titled by its
                            // question, with itself as the only child; a list of three entries
                            // with one null yields two groups.
                            groups.add(CommonQuestionGroup(it.question, listOf(it)))
                        }
                    }

                    // Switching to content runs the onContent callback, which assigns groups as
                    // the recycler models.
                    binding.stateLayout.showContent()
                }
            }
        }.showLoading()
    }

    private val SetupListAction: BindingAdapter.(RecyclerView) -> Unit = {
        setupList(this)
    }

    private fun setupList(setup: BindingAdapter) {
        // Interface models go to the interface pool, concrete ones to the type pool
        if (Modifier.isInterface(CommonQuestionGroup::class.java.modifiers)) {
            setup.interfacePool[typeOf<CommonQuestionGroup>()] = { R.layout.item_common_question_title }
        } else {
            setup.typePool[typeOf<CommonQuestionGroup>()] = { R.layout.item_common_question_title }
        }
        if (Modifier.isInterface(CommonQuestion::class.java.modifiers)) {
            setup.interfacePool[typeOf<CommonQuestion>()] = { R.layout.item_common_question_content }
        } else {
            setup.typePool[typeOf<CommonQuestion>()] = { R.layout.item_common_question_content }
        }
        setup.setDiffMode(true)
        // Only clicks on the title_group view inside an item trigger expansion.
        setup.onFastClick(R.id.title_group, block = FastClickAction)
        setup.onBind(BindAction)
    }

    private val BindAction: BindingAdapter.BindingViewHolder.() -> Unit = {
        // Bind the item view through the generated binding class on first use
        val itemBinding: ItemCommonQuestionBinding? = if (viewBinding == null) {
            try {
                // The static bind method is called by reflection once per view holder, and its
                // result is cached in viewBinding for later binds.
                val bound = ItemCommonQuestionBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, itemView) as? ItemCommonQuestionBinding
                viewBinding = bound
                bound
            } catch (e: InvocationTargetException) {
                // If bind throws, this bind leaves the item view unchanged.
                null
            }
        } else {
            viewBinding as? ItemCommonQuestionBinding
        }
        if (itemBinding != null) {
            val group = getModelOrNull<Any>() as? CommonQuestionGroup
            // Only a group whose itemPosition is 0 gets its top margin set to zero.
            if (group != null && group.itemPosition == 0) {
                val params = itemBinding.root.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = 0
                itemBinding.root.layoutParams = params
            }
        }
    }

    private val FastClickAction: BindingAdapter.BindingViewHolder.(Int) -> Unit = {
        expandOrCollapse()
    }
}
