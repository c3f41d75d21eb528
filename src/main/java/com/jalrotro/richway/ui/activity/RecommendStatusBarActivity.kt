/*
 * Follows the same layout as the icon recommendations, but for status bars: a three-column grid
 * filled from StatusBarDetailActivity's list LiveData and titled with the ROM type.
 */
package com.jalrotro.richway.ui.activity

import app.ui.adapter.StatusBarListAdapter
import android.content.Intent
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import app.ui.binding.RecommendStatusBarBinding
import app.binding.RomUtils

class RecommendStatusBarActivity : BaseActivity<RecommendStatusBarBinding>() {
    override fun initView() {
        ImmersionBar.with(this).titleBarMarginTop(binding.toolbar).init()
        binding.titleText.text = RomUtils.getRomType() + "设备暂时无法安装该状态栏"
        binding.backButton.setOnClickListener { finish() }
        setupList()
    }

    /**
     * Created empty on first access in setupList; rows appear only once the LiveData below emits.
     */
    private val adapter by lazy { StatusBarListAdapter(emptyList()) }

    private fun setupList() {
        binding.recyclerView.layoutManager = QuickGridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, StatusBarDetailActivity::class.java).putExtra("statusBarId", adapter.items[position].id),
            )
        }

        StatusBarDetailActivity.getAvailableList().observe(this) {
            adapter.submitList(it)
        }
    }

}
