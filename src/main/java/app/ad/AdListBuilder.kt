package app.ad

import app.binding.AppUtil
import app.kvstore.AppSettings
import com.jalrotro.richway.net.latest.model.WallpaperModel

object AdListBuilder {
    /**
     * 在列表中插入广告模型
     * 规则：
     * 1. 双列布局或列表不少于4项时，在前4项后插入广告
     * 2. 其余项每8项插入广告
     */
    fun insertAds(isDoubleColumn: Boolean, list: MutableList<Any>): List<Any> {
        // Debug builds, a disabled scene or members get the input list unchanged.
        if (AppUtil.isDebugBuild()) return list
        if (!AdManager.isAdEnabled(AdScene.nav_card)) return list
        val isMember2 = AppSettings.instance.isMember2
        if (isMember2) return list
        val newList = mutableListOf<Any>()
        var rest: List<Any> = list
        // 先处理前4项的插入逻辑
        if (isDoubleColumn || list.size >= 4) {
            newList.addAll(list.subList(0, 4))
            newList.add(AdModel())
            rest = list.subList(4, list.size)
        }
        // 处理剩余项的插入逻辑
        rest.forEachIndexed { i, item ->
            if (i > 0 && i % 8 == 0) {
                newList.add(AdModel())
            }
            newList.add(item)
        }
        return newList
    }

    /**
     * @param list 原始数据列表
     * 每10个位置插入广告
     */
    fun insertCardAds(list: List<Any>): List<Any> {
        if (AppUtil.isDebugBuild()) return list
        if (!AdManager.isAdEnabled(AdScene.nav_card)) return list
        if (list.isEmpty()) return list
        val newList = mutableListOf<Any>()
        for (i in list.indices) {
            // Example: 25 items get ads before items 10 and 20, never at the front.
            if (i % 10 == 0 && i != 0) {
                newList.add(AdModel())
            }
            newList.add(list[i])
        }
        return newList
    }

    /**
     * @param list 原始数据列表
     * @param index 插入广告的位置对8取余的值 默认1
     * 每8个位置插入广告
     */
    fun insertWapAds(list: List<WallpaperModel>, index: Int = 1): List<Any> {
        if (AppUtil.isDebugBuild()) return list
        if (!AdManager.isAdEnabled(AdScene.nav_wap)) return list
        val newList = mutableListOf<Any>()
        list.forEachIndexed { i, wallpaperModel ->
            if (i % 8 == index) {
                newList.add(AdModel())
            }
            newList.add(wallpaperModel)
        }
        return newList
    }

    /**
     * 固定位置插入广告 10  23
     */
    fun insertFixedAds(list: MutableList<Any>): MutableList<Any> {
        if (AppUtil.isDebugBuild()) return list
        if (!AdManager.isAdEnabled(AdScene.nav_card)) return list
        // Mutates the input in place; the second index counts the first ad, so the input needs at
        // least 22 items.
        list.add(10, AdModel())
        list.add(23, AdModel())
        return list
    }
}
