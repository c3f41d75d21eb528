/*
 * Lists icons in a three-column grid under a title that names the device's ROM type, and opens the
 * detail screen for a tapped icon. The list content comes from a LiveData exposed by
 * IconDetailActivity, observed for this activity's lifecycle.
 */
package com.jalrotro.richway.ui.activity

import app.ui.adapter.IconListAdapter
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import app.ui.binding.RecommendIconBinding
import app.binding.RomUtils

class RecommendIconActivity : BaseActivity<RecommendIconBinding>() {

    override fun initView() {
        ImmersionBar.with(this).titleBarMarginTop(binding.toolbar).init()
        binding.tvTitle.text = RomUtils.getRomType() + "设备暂时无法安装该icon"
        binding.ivBack.setOnClickListener { finish() }
        setupList()
    }

    private val adapter by lazy { IconListAdapter(emptyList()) }

    private fun setupList() {
        binding.recyclerView.layoutManager = QuickGridLayoutManager(this, 3)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(IconDetailActivity.createIntent(this, adapter.items[position]))

        }

        IconDetailActivity.getAvailableIconsLiveData().observe(this) {
            adapter.submitList(it)
        }
    }

}
