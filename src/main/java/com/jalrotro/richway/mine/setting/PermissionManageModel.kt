/*
 * Parcelable list-item model for one permission entry, holding two Int icon values, permission
 * strings, a description and usage lines; itemPosition defaults to 0 until set through
 * ItemPosition.
 */
package com.jalrotro.richway.mine.setting

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import com.drake.brv.item.ItemPosition

@Keep
@Parcelize
data class PermissionManageModel(
    val id: Int,
    val name: String,
    val icon: Int,
    val icon1: Int,
    val permissions: List<String>,
    val permissionDescription: String,
    val permissionUse: List<String>,
    override var itemPosition: Int = 0
) : Parcelable, ItemPosition
