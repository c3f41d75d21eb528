/*
 * Describes the earphone/getCollect endpoint and the paged result shape that its response is
 * parsed into.
 */
package com.jalrotro.richway.net.old.api

import android.os.Parcelable

import androidx.annotation.Keep

import com.hjq.http.config.IRequestApi

import com.jalrotro.richway.net.latest.model.EarphoneAnimInfoModel

import kotlinx.parcelize.Parcelize

/**
 * 我收藏的耳机壳
 */
class CollectEarphoneListApi : IRequestApi {
    override fun getApi(): String = "earphone/getCollect"


    @Keep
    @Parcelize
    data class EarphoneListData(
        val records: List<EarphoneAnimInfoModel>,  // 数据
        val total: Int,                           // 总数
        val pages: Int,                           // 页数
        val current: Int                          // 当前页
    ) : Parcelable
}
