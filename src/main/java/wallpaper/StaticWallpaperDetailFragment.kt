/*
 * Builds a detail page in code: a cropped preview loaded by Glide above a centred name, taken from
 * the wallpaper in the arguments. The four type aliases make every wallpaper type construct this
 * same class.
 */
package wallpaper

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.jalrotro.richway.net.api.StaticWallpaperListApi

/**
 * One page of WallpaperDetailActivity: the wallpaper's preview and its name. The activity picks the
 * page by the wallpaper's type; every type shows the same preview.
 */
class StaticWallpaperDetailFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Arguments come from newInstance; without them requireArguments throws. A missing
        // wallpaper leaves the name empty and gives Glide a null model.
        val wallpaper = requireArguments().getParcelable<StaticWallpaperListApi.Wallpaper>(ARG_WALLPAPER)
        val preview = ImageView(requireContext()).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this).load(wallpaper?.url).into(preview)
        val name = TextView(requireContext()).apply { text = wallpaper?.name; gravity = Gravity.CENTER }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Height 0 with weight 1 gives the preview all the height the name does not take.
            addView(preview, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(name)
        }
    }

    companion object {
        private const val ARG_WALLPAPER = "wallpaper"

        fun newInstance(wallpaper: StaticWallpaperListApi.Wallpaper, position: Int = 0) =
            StaticWallpaperDetailFragment().apply { arguments = bundleOf(ARG_WALLPAPER to wallpaper, "position" to position) }
    }
}

/**
 * These are aliases, not subclasses: each name is the same class with the same layout.
 */
typealias DynamicWallpaperDetailFragment = StaticWallpaperDetailFragment
typealias LiveWallpaperDetailFragment = StaticWallpaperDetailFragment
typealias VideoWallpaperDetailFragment = StaticWallpaperDetailFragment
typealias VideoOnlyWallpaperDetailFragment = StaticWallpaperDetailFragment
