/*
 * Shows one theme from themeInfo: its name and description, a row of detail pictures, and an icon
 * grid filled by showIcons. showIcons needs only a grid and a theme, so it can be called without
 * this fragment.
 */
package w7

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.xcs.ttwallpaper.R
import o7.ThemeInfo

/** One page of the theme screen: the theme's name and description, its detail pictures and its icons. */
class ThemeFragment : Fragment() {
    /**
     * Must be set before the view is created; when it is null, onViewCreated returns and the
     * inflated layout stays unfilled.
     */
    var themeInfo: ThemeInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_theme, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val theme = themeInfo ?: return
        view.findViewById<TextView>(R.id.theme_name).text = theme.name
        view.findViewById<TextView>(R.id.theme_description).text = theme.description
        // 160 dp in pixels: at density 2 each picture is 320 by 640 px with a 20 px gap after it.
        val size = (resources.displayMetrics.density * 160).toInt()
        val details = view.findViewById<LinearLayout>(R.id.theme_details)
        theme.detailImages.forEach { res ->
            details.addView(ImageView(requireContext()).apply {
                setImageResource(res)
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = LinearLayout.LayoutParams(size, size * 2).apply { marginEnd = size / 16 }
            })
        }
        showIcons(view.findViewById(R.id.theme_icons), theme)
    }

    companion object {
        /** Fills [grid] with the theme's icons, one cell each. */
        fun showIcons(grid: GridLayout, theme: ThemeInfo) {
            // Cells are 56 dp: at density 3 each icon is 168 px square with 21 px margins on every
            // side.
            val size = (grid.resources.displayMetrics.density * 56).toInt()
            // Adds to the grid without clearing it, so a second call repeats the icons.
            theme.icons.forEach { icon ->
                grid.addView(ImageView(grid.context).apply {
                    setImageResource(icon.iconRes)
                    layoutParams = GridLayout.LayoutParams().apply {
                        width = size
                        height = size
                        setMargins(size / 8, size / 8, size / 8, size / 8)
                    }
                })
            }
        }
    }
}
