/*
 * Lists the permission groups the app still lacks and links each one to its detail screen. A fixed
 * table of ten PermissionManageModel entries is built lazily. On every resume the state layout
 * filters that table down to the groups with at least one ungranted permission, then either binds
 * them to the recycler or shows an empty state. Tapping a row sends its model as JSON in the
 * "data" extra to PermissionManage2Activity. The header button sets
 * AppSettings.isToPermissionSetting before it opens the permission settings screen.
 */
package com.jalrotro.richway.mine.setting

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.jalrotro.richway.base.BaseActivity
import com.xcs.ttwallpaper.R
import app.ui.binding.PermissionManageBinding2
import com.hjq.permissions.XXPermissions
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import app.kvstore.AppSettings

class PermissionManageActivity : BaseActivity<PermissionManageBinding2>() {
    /**
     * The table is built once per activity instance, on the first read of permissionModels. Lazy
     * initialization delays getString and resources until the activity has a context, which a
     * plain field initializer would not have. The entries carry ids 1 to 10 in this order, and the
     * filtered list keeps that order. Each group's permission list is checked as a whole, so
     * adding a permission to a group can keep that group on screen.
     */
    private val modelsLazy: Lazy<ArrayList<PermissionManageModel>> = lazy {
        arrayListOf(
            PermissionManageModel(
                1,
                getString(R.string.permission_storage),
                R.drawable.icon_ps_storage,
                R.drawable.icon_ps_storage_1,
                arrayListOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                ),
                getString(R.string.permission_storage_description),
                resources.getStringArray(R.array.permission_storage_use).toList()
            ),
            PermissionManageModel(
                2,
                getString(R.string.permission_notify),
                R.drawable.icon_ps_notify,
                R.drawable.icon_ps_notify_1,
                arrayListOf(
                    "android.permission.NOTIFICATION_SERVICE",
                    "android.permission.POST_NOTIFICATIONS",
                    "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"
                ),
                getString(R.string.permission_notify_description),
                resources.getStringArray(R.array.permission_notify_use).toList()
            ),
            PermissionManageModel(
                3,
                getString(R.string.permission_camera),
                R.drawable.icon_ps_camera,
                R.drawable.icon_ps_camera_1,
                arrayListOf(
                    Manifest.permission.CAMERA,
                ),
                getString(R.string.permission_camera_description),
                resources.getStringArray(R.array.permission_camera_use).toList()
            ),
            PermissionManageModel(
                4,
                getString(R.string.permission_contact_person),
                R.drawable.icon_ps_contact_person,
                R.drawable.icon_ps_contact_person_1,
                arrayListOf(
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                ),
                getString(R.string.permission_contact_person_description),
                resources.getStringArray(R.array.permission_contact_person_use).toList()
            ),
            PermissionManageModel(
                5,
                getString(R.string.permission_call_records),
                R.drawable.icon_ps_call_records,
                R.drawable.icon_ps_call_records_1,
                arrayListOf(
                    Manifest.permission.READ_CALL_LOG,
                ),
                getString(R.string.permission_call_records_description),
                resources.getStringArray(R.array.permission_call_records_use).toList()
            ),
            PermissionManageModel(
                6,
                getString(R.string.permission_app_list),
                R.drawable.icon_ps_app_list,
                R.drawable.icon_ps_app_list_1,
                arrayListOf(
                    Manifest.permission.REQUEST_INSTALL_PACKAGES,
                    Manifest.permission.PACKAGE_USAGE_STATS
                ),
                getString(R.string.permission_app_list_description),
                resources.getStringArray(R.array.permission_app_list_use).toList()
            ),
            PermissionManageModel(
                7,
                getString(R.string.permission_overlay_window),
                R.drawable.icon_ps_overlay_window,
                R.drawable.icon_ps_overlay_window_1,
                arrayListOf(
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                ),
                getString(R.string.permission_overlay_window_description),
                resources.getStringArray(R.array.permission_overlay_window_use).toList()
            ),
            PermissionManageModel(
                8,
                getString(R.string.permission_telephone),
                R.drawable.icon_ps_telephone,
                R.drawable.icon_ps_telephone_1,
                arrayListOf(
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ANSWER_PHONE_CALLS,
                ),
                getString(R.string.permission_telephone_description),
                resources.getStringArray(R.array.permission_telephone_use).toList()
            ),
            PermissionManageModel(
                9,
                getString(R.string.permission_system_settings),
                R.drawable.icon_ps_system_setting,
                R.drawable.icon_ps_system_setting_1,
                arrayListOf(
                    Manifest.permission.WRITE_SETTINGS,
                ),
                getString(R.string.permission_system_settings_description),
                resources.getStringArray(R.array.permission_system_settings_use).toList()
            ),

            PermissionManageModel(
                10,
                getString(R.string.permission_power_strategy),
                R.drawable.icon_ps_power,
                R.drawable.icon_ps_power_1,
                arrayListOf(
                    Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                ),
                getString(R.string.permission_power_strategy_description),
                resources.getStringArray(R.array.permission_power_strategy_use).toList()
            ),
        )
    }

    /**
     * Sets up the toolbar, the two debounced buttons and the recycler's item type. No rows are
     * bound here; loadPermissionList binds them.
     */
    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(binding.toolbar)
            .init();
        val ivBack = binding.ivBack
        ivBack.setOnClickListener {
            // Ignore repeated clicks within 400 ms
            val now = System.currentTimeMillis()
            // This is the same time-in-tag debounce used on the detail screen: a null tag counts
            // as 0, so the first click always goes through.
            val lastClick = ivBack.tag as? Long
            if (now - (lastClick ?: 0L) > 400L) {
                ivBack.tag = now
                finish()
            }
        }

        val tvGotoSystemSetting = binding.tvGotoSystemSetting
        tvGotoSystemSetting.setOnClickListener {
            // Ignore repeated clicks within 400 ms
            val now = System.currentTimeMillis()
            // This button keeps its own timestamp in its own tag, so a back click and a settings
            // click do not block each other. Within 400 ms, the flag write and the settings launch
            // run only once.
            val lastClick = tvGotoSystemSetting.tag as? Long
            if (now - (lastClick ?: 0L) > 400L) {
                tvGotoSystemSetting.tag = now
                // The flag is set before the launch, so it is already true by the time this
                // activity is paused. Nothing in this activity reads it.
                AppSettings.instance.isToPermissionSetting = true
                XXPermissions.startPermissionActivity(this)
            }
        }
        // Registers PermissionManageModel rows with item_permission_manage_list. A tap on a row's
        // item_root runs the block below for that row.
        binding.recycler.linear().setup {
            addType<PermissionManageModel>(R.layout.item_permission_manage_list)
            onClick(R.id.item_root) {
                val intent = Intent(this@PermissionManageActivity, PermissionManage2Activity::class.java)
                // The key "data" must match the key that PermissionManage2Activity reads. The
                // tapped row's model is serialized whole, including its id and its permission
                // list.
                intent.putExtra("data", Gson().toJson(getModel<PermissionManageModel>()))
                startActivity(intent)
            }
        }

    }

    /**
     * Because the list reloads on every resume, groups whose permissions were just granted in
     * system settings drop out when the user comes back, and the empty state appears once none
     * remain.
     */
    override fun onResume() {
        super.onResume()
        loadPermissionList()
    }

    /**
     * Returns true when not every permission in the list is granted, so a single ungranted
     * permission keeps a group listed. For example, storage with READ_EXTERNAL_STORAGE granted but
     * MANAGE_EXTERNAL_STORAGE not granted still returns true.
     */
    private fun hasMissingPermissions(permissions: List<String>) = !XXPermissions.isGranted(this, permissions)
    /**
     * Each call attaches the empty and refresh handlers again and then calls showLoading. The
     * handlers are therefore in place before the layout leaves its loading state.
     */
    private fun loadPermissionList() {
        binding.stateLayout
            .onEmpty {
                // The empty-state text view is looked up by an id from com.alex.gromore.R, while
                // tv_to_other comes from the app's own R.
                findViewById<TextView>(com.alex.gromore.R.id.tv_empty).text = getString(R.string.no_open_permission)
                findViewById<View>(R.id.tv_to_other).visibility = View.GONE
            }
            .onRefresh {
                val data = ArrayList<PermissionManageModel>()
                // Reading permissionModels here is what builds the lazy table on the first
                // refresh; later refreshes reuse the same ten entries.
                for (model in permissionModels) {
                    if (hasMissingPermissions(model.permissions)) {
                        data.add(model)
                    }
                }

                //是否所有权限都打开了
                if (data.isEmpty()) {
                    // This branch is reached only when every permission in every group is granted.
                    showEmpty()
                } else {
                    // Each refresh replaces the recycler's models with a fresh filtered list, so
                    // rows from the previous resume do not remain.
                    binding.recycler.models = data
                    showContent()
                }

            }
            .showLoading()
    }

    /**
     * Every read goes through modelsLazy, so all callers see the same list instance.
     */
    private val permissionModels: List<PermissionManageModel>
        get() = modelsLazy.value
}
