/*
 * Lays the animations out three per row and loads them 24 at a time through the refresh layout,
 * whose index is the page number sent as current. A tap hands the detail screen the whole loaded
 * list plus the tapped item's position in it.
 */
package com.jalrotro.richway.wallpaper.charge

import app.binding.startActivity
import app.ui.binding.ChargeListBinding
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.net.latest.Api
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.WallpaperData
import com.jalrotro.richway.net.latest.model.WallpaperListModel
import com.jalrotro.richway.net.latest.model.WallpaperModel
import com.xcs.ttwallpaper.R
import ui.adapter.bindWallpaperItems

/**
 * The charging animations (queryType 5), page by page; a tap opens [ChargeDetailActivity] at that
 * animation.
 */
class ChargeListActivity : BaseActivity<ChargeListBinding>() {

    override fun initView() {
        binding.backButton.setOnClickListener { finish() }
        binding.recyclerView.grid(3).setup {
            addType<WallpaperModel>(R.layout.item_wallpaper)
            onBind { bindWallpaperItems() }
            onClick(R.id.layout_item_wallpaper) {
                // Nothing opens if the adapter has no models, and the position is counted among
                // WallpaperModel items only.
                val list = models?.filterIsInstance<WallpaperModel>() ?: return@onClick
                startActivity(ChargeDetailActivity::class.java) {
                    putExtra("data", WallpaperData(list.indexOf(getModel<WallpaperModel>()), 5, null, null, 1, 1, list))
                }
            }
        }
        binding.refreshLayout.onRefresh {
            scope {
                val page = Post<WallpaperListModel>(Api.WALLPAPER_LIST) {
                    addCommonBody("queryType" to 5, "current" to index, "size" to 24)
                }.await()
                // More pages load while index is below the server's page count: with pages 3, the
                // load at index 3 ends paging. Null records add an empty page.
                addData(page.records ?: emptyList()) { index < page.pages }
            }
        }.refresh()
    }
}
