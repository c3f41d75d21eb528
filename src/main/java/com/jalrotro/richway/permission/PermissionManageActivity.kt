/*
 * Lists the permission groups the app still lacks, and opens a detail screen for a tapped group. A
 * fixed, lazily built list of ten PermissionManageModel entries pairs each group with its icons,
 * Android permission strings, description and use texts. On every onResume, refreshPermissionList
 * re-checks each group through getGrantedPermissions and shows either the missing groups in the
 * recycler or an empty state. Tapping a row passes its model as Gson JSON to
 * PermissionManage2Activity, and the settings button flags a pending settings visit before opening
 * system settings, so coming back resumes the activity and re-runs the check.
 */
package com.jalrotro.richway.permission

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.xcs.ttwallpaper.R
import databinding.ActivityPermissionManageBinding
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import session.UserSession
import utils.getGrantedPermissions
import utils.openSystemSettings

class PermissionManageActivity : BaseActivity<ActivityPermissionManageBinding>() {
    /**
     * Lazy, so the getString and resources calls run only on first access, which happens inside
     * the refresh after the activity is set up. The entries are declared with ids 1 to 10 in
     * display order.
     */
    private val models: List<PermissionManageModel> by lazy {

        // Each permissions list is compared by count in isPermissionMissing, so a group is
        // complete only when every string listed here is reported as granted; for example, the
        // storage group needs all six.
        arrayListOf(
            PermissionManageModel(
                id = 1,
                name = getString(R.string.permission_storage),
                icon0 = R.drawable.icon_ps_storage,
                icon1 = R.drawable.icon_ps_storage_1,
                permissions = arrayListOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ),
                permissionDescription = getString(R.string.permission_storage_description),
                permissionUse = resources.getStringArray(R.array.permission_storage_use)
                    .toList()
            ),
            PermissionManageModel(
                id = 2,
                name = getString(R.string.permission_notify),
                icon0 = R.drawable.icon_ps_notify,
                icon1 = R.drawable.icon_ps_notify_1,
                permissions = arrayListOf(
                    "android.permission.NOTIFICATION_SERVICE",
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE
                ),
                permissionDescription = getString(R.string.permission_notify_description),
                permissionUse = resources.getStringArray(R.array.permission_notify_use).toList(),
            ),
            PermissionManageModel(
                id = 3,
                name = getString(R.string.permission_camera),
                icon0 = R.drawable.icon_ps_camera,
                icon1 = R.drawable.icon_ps_camera_1,
                permissions = arrayListOf(
                    Manifest.permission.CAMERA
                ),
                permissionDescription = getString(R.string.permission_camera_description),
                permissionUse = resources.getStringArray(R.array.permission_camera_use).toList(),
            ),
            PermissionManageModel(
                id = 4,
                name = getString(R.string.permission_contact_person),
                icon0 = R.drawable.icon_ps_contact_person,
                icon1 = R.drawable.icon_ps_contact_person_1,
                permissions = arrayListOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS
                ),
                permissionDescription = getString(R.string.permission_contact_person_description),
                permissionUse = resources.getStringArray(R.array.permission_contact_person_use)
                    .toList(),
            ),
            PermissionManageModel(
                id = 5,
                name = getString(R.string.permission_call_records),
                icon0 = R.drawable.icon_ps_call_records,
                icon1 = R.drawable.icon_ps_call_records_1,
                permissions = arrayListOf(
                    Manifest.permission.READ_CALL_LOG,
                ),
                permissionDescription = getString(R.string.permission_call_records_description),
                permissionUse = resources.getStringArray(R.array.permission_call_records_use)
                    .toList(),
            ),
            PermissionManageModel(
                id = 6,
                name = getString(R.string.permission_app_list),
                icon0 = R.drawable.icon_ps_app_list,
                icon1 = R.drawable.icon_ps_app_list_1,
                permissions = arrayListOf(
                    Manifest.permission.REQUEST_INSTALL_PACKAGES,
                    Manifest.permission.PACKAGE_USAGE_STATS
                ),
                permissionDescription = getString(R.string.permission_app_list_description),
                permissionUse = resources.getStringArray(R.array.permission_app_list_use).toList(),
            ),
            PermissionManageModel(
                id = 7,
                name = getString(R.string.permission_overlay_window),
                icon0 = R.drawable.icon_ps_overlay_window,
                icon1 = R.drawable.icon_ps_overlay_window_1,
                permissions = arrayListOf(
                    Manifest.permission.SYSTEM_ALERT_WINDOW
                ),
                permissionDescription = getString(R.string.permission_overlay_window_description),
                permissionUse = resources.getStringArray(R.array.permission_overlay_window_use)
                    .toList(),
            ),
            PermissionManageModel(
                id = 8,
                name = getString(R.string.permission_telephone),
                icon0 = R.drawable.icon_ps_telephone,
                icon1 = R.drawable.icon_ps_telephone_1,
                permissions = arrayListOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ANSWER_PHONE_CALLS
                ),
                permissionDescription = getString(R.string.permission_telephone_description),
                permissionUse = resources.getStringArray(R.array.permission_telephone_use).toList(),
            ),
            PermissionManageModel(
                id = 9,
                name = getString(R.string.permission_system_settings),
                icon0 = R.drawable.icon_ps_system_setting,
                icon1 = R.drawable.icon_ps_system_setting_1,
                permissions = arrayListOf(
                    Manifest.permission.WRITE_SETTINGS
                ),
                permissionDescription = getString(R.string.permission_system_settings_description),
                permissionUse = resources.getStringArray(R.array.permission_system_settings_use)
                    .toList(),
            ),
            PermissionManageModel(
                id = 10,
                name = getString(R.string.permission_power_strategy),
                icon0 = R.drawable.icon_ps_power,
                icon1 = R.drawable.icon_ps_power_1,
                permissions = arrayListOf(
                    Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                ),
                permissionDescription = getString(R.string.permission_power_strategy_description),
                permissionUse = resources.getStringArray(R.array.permission_power_strategy_use)
                    .toList(),
            ),
        )
    }

    /**
     * Sets up the status-bar margin, both debounced buttons and the recycler's item type and
     * click. The list data itself is filled later by refreshPermissionList.
     */
    override fun initView() {
        binding.apply {
            ImmersionBar.with(this@PermissionManageActivity).titleBarMarginTop(statusBar).init()
            // ignore repeated clicks within 400 ms
            ivBack.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // The tag changes only on an accepted click. For example, a click at 1000 ms is
                // accepted, one at 1300 ms is ignored (300 is not over 400), and one at 1500 ms is
                // accepted because it is compared with 1000.
                val lastClickTime = ivBack.tag as? Long
                if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                    ivBack.tag = currentTimeMillis
                    finish()
                }
            }

            tvGotoSystemSetting.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // This button keeps its own tag, so its debounce is independent of the back
                // button's.
                val lastClickTime = tvGotoSystemSetting.tag as? Long
                if (currentTimeMillis - (lastClickTime ?: 0L) > 400L) {
                    tvGotoSystemSetting.tag = currentTimeMillis
                    // The flag is set before leaving for settings; onResume then re-runs the
                    // permission check on return.
                    UserSession.setSystemSettingsPending(true)
                    openSystemSettings()
                }
            }

            // Sets a linear layout manager and registers PermissionManageModel as the only item
            // type, bound to item_permission_manage_list.
            recycler.linear().setup {
                addType<PermissionManageModel>(R.layout.item_permission_manage_list)

                R.id.item_root.onClick {
                    // Returns the model bound to the tapped row, which is always one of the
                    // missing groups last set on the recycler.
                    val model = getModel<PermissionManageModel>()
                    startActivity(
                        Intent(this@PermissionManageActivity,PermissionManage2Activity::class.java)
                            .apply {
                                // The whole model goes as JSON, and PermissionManage2Activity
                                // parses it back into the same class. Renaming or retyping fields
                                // affects both screens.
                                putExtra("data",Gson().toJson(model))
                            }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first show and after every return from settings or the detail page, so grants
        // made elsewhere drop their group from the list.
        refreshPermissionList()
    }

    //权限是否缺失
    fun List<String>.isPermissionMissing(): Boolean {
        // Declared as a member extension so it can pass this activity as the context and the
        // receiver list as the permissions to check.
        val grantedList = getGrantedPermissions(this@PermissionManageActivity, this)
        // A group counts as missing when the lookup returns null or a list of a different length.
        // For example, if 4 of the 6 storage strings come back, 4 != 6 marks storage missing.
        return grantedList == null || grantedList.size != this.size
    }

    fun refreshPermissionList() {
        // Both callbacks are registered first and showLoading is chained last, so the refresh
        // always ends in showEmpty or showContent.
        binding.stateLayout
            .onEmpty {
                // The empty view's text is replaced with the no-missing-permission message, and
                // its tv_to_other view is hidden.
                findViewById<TextView>(com.alex.gromore.R.id.tv_empty).text =
                    getString(R.string.no_open_permission)
                findViewById<View>(R.id.tv_to_other).apply {
                    isVisible = false
                }
            }
            .onRefresh {
                // Filtering keeps the declared order of models, so missingModels lists missing groups
                // in id order.
                val missingModels = arrayListOf<PermissionManageModel>()
                // Every group is re-checked on each refresh. Nothing is cached between resumes.
                models.forEach {
                    if (it.permissions.isPermissionMissing()) {
                        missingModels.add(it)
                    }
                }
                // If no group is missing, the recycler is left untouched and only the empty state
                // is shown.
                if (missingModels.isEmpty()) {
                    showEmpty()
                    return@onRefresh
                }
                // The whole list is replaced each time, so groups granted since the last refresh
                // disappear.
                binding.recycler.models = missingModels
                showContent()
            }.showLoading()
    }
}
