/*
 * Takes an already inflated wallpaper setting dialog view through bind, its only factory. It finds
 * the home, lock and both tabs once as TextViews, so callers reach TextView methods on them with
 * no cast.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.dialog_wallpaper_setting that WallpaperSettingDialog reads.
 */
class DialogWallpaperSettingBinding private constructor(private val rootView: View) : ViewBinding {
    val tabHome: TextView = rootView.findViewById(R.id.tab_home)
    val tabLock: TextView = rootView.findViewById(R.id.tab_lock)
    val tabBoth: TextView = rootView.findViewById(R.id.tab_both)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): DialogWallpaperSettingBinding = DialogWallpaperSettingBinding(rootView)
    }
}
