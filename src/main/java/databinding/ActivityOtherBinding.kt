/*
 * Binds the older settings screen to activity_other_setting, not activity_other, so the class name
 * and the layout it inflates do not match. Each row that is only tapped is held as a plain View.
 * The transparent, app skin, calling, charge and earphone entries each pair a TextView label with
 * an ImageView.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.activity_other_setting that the older settings screen (OtherActivity) reads
 * (activity_other itself is the layout of the built settings screen).
 */
class ActivityOtherBinding private constructor(private val rootView: View) : ViewBinding {
    val titleBar: View = rootView.findViewById(R.id.title_bar)
    val back: ImageView = rootView.findViewById(R.id.back)
    /**
     * Typed only as View: the screen needs nothing from these rows but clicks and visibility.
     */
    val setUpSex: View = rootView.findViewById(R.id.set_up_sex)
    val tvSex: TextView = rootView.findViewById(R.id.tv_sex)
    val permissionManage: View = rootView.findViewById(R.id.permission_manage)
    val clearCache: View = rootView.findViewById(R.id.clear_cache)
    val tvCacheSize: TextView = rootView.findViewById(R.id.tv_cache_size)
    val service: View = rootView.findViewById(R.id.service)
    /**
     * Each of these five pairs is a TextView followed by its ImageView, e.g. tvCharge with
     * setUpCharge.
     */
    val tvTransparent: TextView = rootView.findViewById(R.id.tv_transparent)
    val setUpTransparent: ImageView = rootView.findViewById(R.id.set_up_transparent)
    val tvAppskin: TextView = rootView.findViewById(R.id.tv_appskin)
    val setUpAppskin: ImageView = rootView.findViewById(R.id.set_up_appskin)
    val tvCalling: TextView = rootView.findViewById(R.id.tv_calling)
    val setUpCalling: ImageView = rootView.findViewById(R.id.set_up_calling)
    val tvCharge: TextView = rootView.findViewById(R.id.tv_charge)
    val setUpCharge: ImageView = rootView.findViewById(R.id.set_up_charge)
    val tvEarphone: TextView = rootView.findViewById(R.id.tv_earphone)
    val setUpEarphone: ImageView = rootView.findViewById(R.id.set_up_earphone)
    val tvVersion: TextView = rootView.findViewById(R.id.tv_version)
    val logOff: TextView = rootView.findViewById(R.id.log_off)
    val logout: TextView = rootView.findViewById(R.id.logout)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOtherBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityOtherBinding {
            // Only activity_other_setting is inflated here; a root from another layout makes bind
            // throw on the first id it lacks.
            val root = inflater.inflate(R.layout.activity_other_setting, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * No cast is made, so the root's class does not matter; only the ids do.
         */
        @JvmStatic
        fun bind(rootView: View): ActivityOtherBinding = ActivityOtherBinding(rootView)
    }
}
