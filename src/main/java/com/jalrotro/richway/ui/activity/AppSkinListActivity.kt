/*
 * Shows a two-column staggered list of wallpapers for one of two skin kinds, picked by an int
 * intent extra, and loads them page by page through SkinListViewModel. Each observed page goes
 * through showWallpapers. The first page becomes a head list (a DIY entry plus the first
 * category's wallpapers) followed by the other wallpapers, with a title item at each category
 * change. Later pages are appended to what is already shown. Clicks on wallpapers open the detail
 * screen through one result launcher, and returned results either go to SkinPermissionHelper or
 * set the DIY entry's video path. The head handlers rely on hotList, which exists only after the
 * first page was built.
 */
package com.jalrotro.richway.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.net.api.StaticWallpaperListApi.Wallpaper
import com.umeng.analytics.MobclickAgent
import com.xcs.ttwallpaper.R
import viewmodel.SkinListViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.api.RefreshLayout
import recycler.RecyclerAdapter
import com.jalrotro.richway.base.BaseActivity
import databinding.ActivityAppSkinListBinding
import databinding.LayoutEmptyBinding
import helper.SkinPermissionHelper
import adapters.SkinHeadListAdapter
import adapters.SkinListAdapter

class AppSkinListActivity: BaseActivity<ActivityAppSkinListBinding>() {

    private lateinit var viewModel: SkinListViewModel
    /**
     * Assigned only in the first-page branch of showWallpapers, with an ItemDIY at index 0; the
     * same list object sits at adapter position 0, so editing its DIY item and calling
     * notifyItemChanged(0) redraws the head. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hotList: MutableList<Any>
    /**
     * Stays null until initView registers it, so launches and the pause check do nothing before
     * that.
     */
    private var intentLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Defaults to 0 (APP_SKIN) when the extra is missing; every branch below treats any other
     * value as CHARGE.
     */
    private val skinType: Int by lazy { intent.getIntExtra("exra.skin.type", 0) }
    private val adapter: SkinListAdapter by lazy { SkinListAdapter(emptyList(), getSkinType()) }
    private val permissionHelper: SkinPermissionHelper by lazy {
       SkinPermissionHelper(::checkComplete)
    }

    enum class SkinType(val value: Int) {APP_SKIN(0), CHARGE(1)}

    /**
     * The view model must exist before setupListeners and loadData, since their handlers call it.
     */
    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.titleBar).statusBarDarkFont(true).keyboardEnable(true).init()
        val bindingHead = LayoutEmptyBinding.inflate(layoutInflater)
        adapter.setEmptyView(bindingHead.root)
        bindingHead.tvMessage.text = resources.getString(R.string.no_content)
        bindingHead.btnRetry.isVisible = false

        intentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                onActivityResult(it)
            }
        if(getSkinType() == SkinType.APP_SKIN.value) {
            binding.tvTitle.text = resources.getString(R.string.txt_qqwx)
        } else {
            binding.tvTitle.text = resources.getString(R.string.txt_charge)
        }

        viewModel = ViewModelProvider(this)[SkinListViewModel::class.java]
        setupRecycler()
        setupListeners()
        loadData()
        // A null or empty page only switches the adapter to its empty view; nothing is appended,
        // so showWallpapers can read data[0] safely.
        viewModel.getWallpaperList().observe(this) {
            if(null == it || !it.isNotEmpty()) {
                adapter.setUseEmpty(true)
                return@observe
            }
            showWallpapers(it)
        }
        // true shows content, false shows the error state and ends the refresh as failed. Both if
        // branches yield Unit, so footer is null only when the state itself is null, which shows
        // the empty state.
        viewModel.getLoadState().observe(this) {
            val footer = it?.let {
                if (it) {
                    binding.layoutContent.isVisible = true
                    binding.stateView.showContent()
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.layoutContent.isVisible = false
                    binding.stateView.showError()
                    binding.refreshLayout.finishRefresh(false)
                    binding.refreshLayout.finishLoadMore()
                }
            }
            footer ?: binding.stateView.showEmpty()
        }
    }


    /**
     * Puts the view model's page counter back to 1 and detaches the adapter from the list.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.setPage(1)
        binding.recyclerView.adapter = null
    }

    override fun onPause() {
        super.onPause()
        intentLauncher?.let {
            permissionHelper.checkOnPause(this, it, lifecycleScope)
        }
    }

    override fun onResume() {
        super.onResume()
        permissionHelper.checkOnResume(this)
    }

    private fun checkComplete() {

    }

    /**
     * Converts an adapter position into an index among wallpapers only. Example: data [head,
     * Title, W, W, Title, W] at position 5 has 3 non-wallpaper items before it, so the index is 2
     * in the filtered [W, W, W]. It reads the activity's own adapter, not the parameter.
     */
    private fun onHotItemClick(adapter: RecyclerAdapter, view: View, position: Int) {
        var index = position
        val headSize = getAdapter()
            .getData()
            .subList(0, position).filter { it !is Wallpaper }.size
        index -= headSize

        val list = getAdapter().getData().filterIsInstance<Wallpaper>()

        val intent = Intent(WallpaperDetailActivity.newIntent(
            this,
            ArrayList(list),
            index,
            WallpaperDetailActivity.ListSource.HOMELIST
        ))
        intentLauncher?.launch(intent)
    }
    /**
     * Same index conversion, but on the adapter passed by the child-click callback. Example: a
     * head list [ItemDIY, W, W] clicked at position 2 gives index 1.
     */
    private fun onAdapterItemClick(adapter: RecyclerAdapter, view: View, position: Int) {
        var index = position
        val headSize = adapter
            .getData()
            .subList(0, position).filter { it !is Wallpaper }.size
        index -= headSize

        val list = adapter.getData().filterIsInstance<Wallpaper>()

        val intent = Intent(WallpaperDetailActivity.newIntent(
            this,
            ArrayList(list),
            index,
            WallpaperDetailActivity.ListSource.HOMELIST
        ))
        intentLauncher?.launch(intent)

    }
    /**
     * con_diy asks for the camera permission and, only if all is granted, opens DIYSkinActivity
     * with the DIY item's video path and source; a denial shows a toast. imd_del clears that path
     * and redraws position 0.
     */
    private fun onHeadButtonClick(view: View) {
        when(view.id) {
            R.id.con_diy ->  XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA)
                .request(object : OnPermissionCallback {
                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        Toast.makeText(this@AppSkinListActivity, R.string.txt_open_recard, Toast.LENGTH_SHORT).show()
                    }

                    override fun onGranted(
                        permissions: MutableList<String>,
                        allGranted: Boolean
                    ) {
                        if(allGranted) {
                            if(hotList.size > 0) {
                                if(hotList[0] is SkinHeadListAdapter.ItemDIY) {
                                    val data = hotList[0] as SkinHeadListAdapter.ItemDIY
                                    val intent = DIYSkinActivity.buildIntent(
                                        this@AppSkinListActivity,
                                        data.getVideoPath(),
                                        data.getSkinSource()
                                    )
                                    intentLauncher?.launch(intent)
                                }
                            }
                        } else {
                            Toast.makeText(this@AppSkinListActivity, R.string.txt_open_recard, Toast.LENGTH_SHORT).show()
                        }
                    }
                })

            R.id.imd_del -> {
                if(hotList.size > 0) {
                    if(hotList[0] is SkinHeadListAdapter.ItemDIY) {
                       val data = hotList[0] as SkinHeadListAdapter.ItemDIY
                        data.setVideoPath(null)
                        adapter.notifyItemChanged(0)
                    }
                }
            }

        }

    }
    private fun onBackClick(view: View) {
        onBackPressed()
    }
    /**
     * Any skin type other than APP_SKIN maps to CHARGE; both dialogs use the same title string.
     */
    private fun onPermissionButtonClick(view: View) {
        var skinType = SkinType.APP_SKIN.value
        if(getSkinType() != skinType) {
            skinType = SkinType.CHARGE.value
        }
        when(skinType) {
            SkinType.APP_SKIN.value -> getPermissionHelper().showPermissionDialog(
                this,
                SkinType.APP_SKIN,
                getString(R.string.list_title2_check_skin_permission)
            )
            else -> getPermissionHelper().showPermissionDialog(
                this,
                SkinType.CHARGE,
                getString(R.string.list_title2_check_skin_permission)
            )

        }
    }
    /**
     * Load-more handler (pull refresh is disabled). Example: page 3 with total 2 ends with no more
     * data and sends no event; otherwise it logs an analytics event for the skin type and reloads
     * through loadData.
     */
    private fun onRefreshLoad(layout: RefreshLayout) {
        val page = viewModel.getPage()
        if (page > viewModel.getTotalPage()) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        if (getSkinType() == SkinType.APP_SKIN.value) {
            MobclickAgent.onEvent(this, "yypffy.IM")
        } else {
            MobclickAgent.onEvent(this, "cddhfy.CK")
        }
        refresh()
    }

    /**
     * RESULT_OK forwards the returned permission key to the helper. RESULT_CANCELED with data
     * stores the returned video path, which may be null, in the DIY item.
     */
    private fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // If the extra is missing, there is no permission to pass on.
            val requestCode = result.data?.getStringExtra("exra.window.permission.") ?: return
            getPermissionHelper().onPermissionResult(this, requestCode)
        } else if (result.resultCode == Activity.RESULT_CANCELED) {
            result.data?.let {
                val videoPath = it.getStringExtra("exra.result.local.video.path")
                if(hotList.size > 0) {
                    if(hotList[0] is SkinHeadListAdapter.ItemDIY) {
                        val data = hotList[0] as SkinHeadListAdapter.ItemDIY
                        data.setVideoPath(videoPath)
                        adapter.notifyItemChanged(0)
                    }
                }
            }
        }

    }

    /**
     * Builds the mixed item list for one page. The first-page layout is used only when the adapter
     * is empty and the view model's page equals 2; every other case appends.
     */
    private fun showWallpapers(data: List<Wallpaper>) {
        val list = mutableListOf<Any>()
        if (!adapter.getData().isNullOrEmpty() || viewModel.getPage() != 2) {

            // Appending compares the first new wallpaper with the last shown item. Example: the
            // last shown item is in category A and new data is [A, A, B]; this appends [A, A,
            // Title B, B].
            val lastIndex = adapter.getData().size -1
            val item = adapter.getData().getOrNull(lastIndex)
            val currentCategoryName = if (item is Wallpaper) item.getTypeName() else ""
            data.forEachIndexed { index, wallpaper ->
                if (index == 0) {
                    val categoryName = wallpaper.getTypeName()
                    if(categoryName != currentCategoryName) {
                        list.add(SkinListAdapter.TitleItem(wallpaper.getTypeName()))
                    }


                } else {
                    if (wallpaper.getTypeName() != data[index -1].getTypeName()) {
                        list.add(SkinListAdapter.TitleItem(wallpaper.getTypeName()))
                    }
                }
                list.add(wallpaper)

            }

            adapter.addData(list)
            return
        }
        // First page, example: data [A, A, B, C] gives [head(ItemDIY, A, A), Title B, B, Title C,
        // C]. Any A wallpaper after B also goes into the head list, and no title precedes it.
        val categoryName = data[0].getTypeName()
        hotList = mutableListOf()
        val type = if(getSkinType() == SkinType.APP_SKIN.value) {
            DIYSkinActivity.SkinSource.DIY_APP_SKIN
        } else {
            DIYSkinActivity.SkinSource.DIY_CHARGE_SKIN
        }
        hotList.add(SkinHeadListAdapter.ItemDIY(type, null))
        list.add(hotList)
        data.forEachIndexed { index, wallpaper ->
            if (wallpaper.getTypeName() == categoryName) {
                hotList.add(wallpaper)
            } else {
                if (index > 0) {
                    val categoryName = wallpaper.getTypeName()
                    // Compares against the previous wallpaper in data, which may be in the head
                    // category; so B right after A gets a title.
                    if (categoryName != data[index - 1].getTypeName()) {
                        list.add(SkinListAdapter.TitleItem(wallpaper.getTypeName()))
                    }
                }
                list.add(wallpaper)
            }
            // Runs once per wallpaper; the last call submits the complete list.
            adapter.submitList(list)
        }
    }

    /**
     * Which loader runs depends only on the skin type; the page to load is tracked by the view
     * model.
     */
    private fun loadData() {
        if (getSkinType() == SkinType.APP_SKIN.value) {
            viewModel.loadAppSkins(this)
        } else {
            viewModel.loadChargeSkins(this)
        }
    }

    @JvmName("skinTypeValue") // the lazy property above has the JVM getter of this name
    private fun getSkinType() = skinType

    private fun Wallpaper.getTypeName() = typeName

    @JvmName("adapterValue") // the lazy property above has the JVM getter of this name
    private fun getAdapter(): SkinListAdapter { return adapter }

    @JvmName("permissionHelperValue") // the lazy property above has the JVM getter of this name
    private fun getPermissionHelper(): SkinPermissionHelper { return permissionHelper }

    private fun setupRecycler() {
        // Two vertical columns whose items keep their own heights.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)

        binding.recyclerView.adapter = adapter
        // 列表图片点击事件
        adapter.setOnItemClickListener{
                adapter,view,position ->
            onHotItemClick(adapter,view, position)
        }
        // 子列表图片点击事件
        val callBack = RecyclerAdapter.OnItemClickListener { adapter, view, position ->
            onAdapterItemClick(adapter, view, position)
        }
        // Clicks on wallpapers inside the head list.
        adapter.setOnChildItemClickListener(callBack)
        adapter.setOnHeadClickListener{
            onHeadButtonClick(it)
        }
    }

    /**
     * The reload listener is set twice; both end in loadData, since refresh only calls loadData.
     */
    private fun setupListeners() {
         binding.stateView.setReloadClickListener {
            refresh()
        }
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }

        binding.btnPermission.setOnClickListener {
            onPermissionButtonClick(it)
        }
        // Only load-more is active; the first page comes from initView.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { onRefreshLoad(it) }
        binding.stateView.setReloadClickListener {
            loadData()
        }

    }

    private fun refresh() {
        loadData()
    }


    companion object {
           /**
            * Writes the enum's int value under the same key that skinType reads.
            */
           fun createIntent(context: Context, skinType: SkinType): Intent {
            return Intent(context, AppSkinListActivity::class.java)
                   .apply {
                       putExtra("exra.skin.type", skinType.value)
                   }
        }
   }

}
