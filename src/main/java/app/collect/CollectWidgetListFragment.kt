/*
 * Shows the saved widgets of one WidgetType from the local WidgetDataBase in a list, and lets the
 * user delete, apply or open each one. newInstance stores the type and a host id in the arguments,
 * and lazy fields read them back; the host id is taken from MyCollectActivity when that is the
 * host. setupRecyclerView, reached through loadData, wires the adapter and its empty view.
 * onResume then queries the DAO on lifecycleScope and submits the rows. Clicks are routed by view
 * id, with the adapter position kept in the view's tag; a sourceType of 0 means pin a new widget,
 * and any other value is passed on as the target id.
 */
package app.collect

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseBindingFragment
import app.ui.binding.EmptyViewBinding
import app.ui.binding.MyWidgetListViewBinding
import app.widget.list.WidgetAdapter
import com.jalrotro.richway.mine.collect.MyCollectActivity
import com.jalrotro.richway.ui.activity.HomeActivity
import com.jalrotro.richway.ui.dialog.CommonDialog
import com.jalrotro.richway.ui.fragment.StatusBarHomeFragment
import com.jalrotro.richway.utils.launchForResult
import com.jalrotro.richway.widget.WidgetLifecycleObserver
import com.jalrotro.richway.widget.WidgetSettingActivity
import com.jalrotro.richway.widget.room.WidgetDataBase
import com.jalrotro.richway.widget.room.WidgetModel
import com.xcs.ttwallpaper.R
import kotlinx.coroutines.launch
import widget.guide.WidgetConfigs
import widget.guide.WidgetConfigs.WidgetType

class CollectWidgetListFragment :
    BaseBindingFragment<MyWidgetListViewBinding>() {

    companion object {
        /**
         * Packs the inputs into the arguments bundle; the keys must match those read back by
         * widgetType and sourceType, or those reads find nothing.
         */
        fun newInstance(
            widgetTypes: WidgetType,
            widgetTypeId: Int
        ): CollectWidgetListFragment {
            return CollectWidgetListFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "exra.frament.widget.type.list",
                        widgetTypes
                    )
                    putInt("exra.widgettype.id", widgetTypeId)
                }
            }
        }
    }

    /**
     * MyCollectActivity's widget id; another host (MyFontAndWidgetActivity, MatchWidgetActivity) gives the id it handed.
     */
    private val sourceType: Int by lazy {
        (requireActivity() as? MyCollectActivity)?.widgetId ?: requireArguments().getInt("exra.widgettype.id")
    }

    /**
     * Unlike sourceType, this uses a hard cast, so it can only be read while the host is
     * MyCollectActivity.
     */
    private val collectWidgetType: WidgetType by lazy {
        (requireActivity() as MyCollectActivity).widgetType
    }

    /**
     * The same instance is added to the lifecycle in onCreate and passed to requestPinWidget, so
     * the callback set on it in onItemClick belongs to that request.
     */
    private val lifecycleObserver: WidgetLifecycleObserver by lazy {
        WidgetLifecycleObserver()
    }

    // 通过参数传入的WidgetType
    private val widgetType: WidgetType by lazy {
        // Read once from the arguments on first access; loadWidgets uses it as the DAO query key.
        arguments?.getSerializable("exra.frament.widget.type.list") as WidgetType
    }

    private val adapter: WidgetAdapter by lazy {
        // Starts with no rows; loadWidgets fills it through submitList.
        WidgetAdapter(emptyList())
    }


    override fun initView() {

    }

    /**
     * Only wires the list here; the rows arrive from loadWidgets, which onResume calls.
     */
    override fun loadData() {
        setupRecyclerView()
    }

    /**
     * 删除小组件
     */
    private fun deleteWidget(model: WidgetModel, position: Int) {
        // If the database or its DAO is unavailable, nothing happens, not even removal from the
        // list.
        WidgetDataBase.getDatabase(requireContext())
            ?.let { db ->
                db.getWidgetDao()?.let { dao ->
                    fun deleteAction() {
                        // The row is removed from the adapter first so the list updates at once;
                        // the database delete and a fresh query follow in the same coroutine.
                        lifecycleScope.launch {
                            adapter.removeAt(position)
                            binding.recyclerView.resetScroll()
                            dao.delete(model)
                            loadWidgets()
                        }
                    }
                    // A model with a showId is checked against the ids currently bound to its
                    // provider. For example, showId 42 with bound ids [17, 42] shows the notice
                    // and keeps the row, while bound ids [17] lead straight to deletion.
                    model.showId?.let { id ->
                        val componentName =
                            WidgetConfigs.componentFor(requireContext(), model.widgetType)
                        val appWidgetIds =
                            AppWidgetManager.getInstance(requireContext()).getAppWidgetIds(componentName)
                        return@let if (appWidgetIds.contains(id)) {
                            CommonDialog(requireContext()).apply {
                                showSingleConfirm(getString(R.string.i_know))
                                setContent(getString(R.string.del_widget_tips))
                                setConfirmListener {
                                    dismiss()
                                }
                            }.showPopupWindow()
                            // Gives this branch a non-null Unit result, so the elvis below runs
                            // deleteAction only when showId is null.
                            Unit
                        } else {
                            deleteAction()
                        }
                    } ?: deleteAction()
                }
            }
    }

    /**
     * Used by the empty view's button: it sets both shared flags to true and then closes the host
     * activity.
     */
    private val onFinishClick: (View) -> Unit = {
        StatusBarHomeFragment.widgetSelected.value = true
        HomeActivity.statusBarShowFlow.value = true
        activity?.finish()
    }

    private val onItemClick: (View) -> Unit = { v ->
        when (v.id) {
            // The tag holds the adapter position and serves as both the lookup index and the
            // removal index.
            R.id.fra_img_del -> {
                deleteWidget(
                    adapter.items[v.tag as Int],
                    v.tag as Int
                )
            }
            // 应用小组件
            R.id.tv_install_font -> {
                adapter.items[v.tag as Int].let { widgetModel ->
                    if (sourceType == 0) {
                        // When the observer reports the new app widget id, the model is passed on
                        // as a copy with showId set to that id.
                        lifecycleObserver.integerCallback = { appWidgetId ->
                            WidgetConfigs.onWidgetInstalled(
                                requireContext(),
                                appWidgetId,
                                widgetModel.copy(showId = appWidgetId)
                            )

                        }
                        WidgetConfigs.requestPinWidget(
                            requireActivity() as AppCompatActivity,
                            lifecycleObserver,
                            widgetModel.widgetType
                        )
                    } else {
                        // With a nonzero sourceType, the model is handed over directly with that
                        // id, without any pin request.
                        WidgetConfigs.onWidgetInstalled(
                            requireActivity(),
                            sourceType,
                            widgetModel
                        )
                    }
                }
            }
            // 小组件详情
            else -> {
                adapter.items[v.tag as Int].let { widgetModel ->
                    if (sourceType == 0) {
                        // Opens the settings screen for this model; on RESULT_OK the list is
                        // queried again so that edits show up.
                        requireActivity().launchForResult(
                            WidgetSettingActivity.createIntent(
                                requireContext(), widgetModel,
                                widgetModel.viewFullName, true
                            )
                        ) { result ->
                            if (result.resultCode == Activity.RESULT_OK) {
                                loadWidgets()
                            }
                        }
                    } else {
                        // Same hand-over as the install branch, so for a nonzero sourceType,
                        // tapping the row applies the model instead of opening settings.
                        WidgetConfigs.onWidgetInstalled(
                            requireActivity(),
                            sourceType,
                            widgetModel
                        )
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The empty view is shown by the adapter while it has no rows; its button leads away
        // through onFinishClick.
        val emptyBinding = EmptyViewBinding.inflate(layoutInflater)
        adapter.emptyView = emptyBinding.root
        emptyBinding.run {
            tvToOther.visibility = View.VISIBLE
            tvEmpty.text = resources.getString(R.string.no_collect_widget)
            tvToOther.text = resources.getString(R.string.to_see_widget)
            tvToOther.setOnClickListener(onFinishClick)
        }
        adapter.isEmptyViewEnable = true
        // One listener serves every clickable view in a row, and onItemClick tells them apart by
        // view id.
        adapter.clickListener = View.OnClickListener(onItemClick)
    }



    override fun onResume() {
        super.onResume()
        // Reloads on each resume, so changes made while away from this screen appear.
        loadWidgets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(lifecycleObserver)
    }



    /**
     * The query runs on lifecycleScope and is cancelled with the fragment's lifecycle. An empty
     * result is not submitted, so the adapter keeps its current rows.
     */
    private fun loadWidgets() {
        WidgetDataBase.getDatabase(requireContext())?.let { db ->
            db.getWidgetDao()?.let {
                lifecycleScope.launch {
                    val widgets = it.getByWidgetType(widgetType)
                    if (widgets.isNotEmpty()) {
                        adapter.submitList(widgets)
                    }
                }
            }
        }
    }
}
