/*
 * Pairs an icon resource id with a name as a value type.
 */
package app.model

internal data class PermissionTipModel(
    val iconRes: Int,
    val name: String,
)
