/*
 * Describes one permission group for display: an icon id, a title and the permission strings in
 * the group.
 */
package com.jalrotro.richway.wallpaper.permission

import androidx.annotation.Keep

@Keep
data class PermissionModel(
    val icon: Int,
    val title: String,
    val permissions: List<String>
)
