/*
 * Binds a layout whose root is itself a ViewPager2, so no lookup is needed: viewPager is the root.
 * bind throws ClassCastException if the layout's root is anything else.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.activity_wallpaper_detail that its screen reads.
 */
class ActivityWallpaperDetailBinding private constructor(private val rootView: ViewPager2) : ViewBinding {
    val viewPager: ViewPager2 = rootView

    /**
     * Returns the same object as viewPager, typed only as View.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWallpaperDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityWallpaperDetailBinding {
            val root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityWallpaperDetailBinding = ActivityWallpaperDetailBinding(rootView as ViewPager2)
    }
}
