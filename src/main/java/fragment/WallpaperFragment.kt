/*
 * Inflates the wallpaper tab and shows the first of the current theme's detail images. It wires
 * set_wallpaper to decode that same drawable resource into a bitmap and pass it to
 * WallpaperManager.
 */
package fragment

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.xcs.ttwallpaper.R
import n7.ThemeManager

/** The wallpaper tab of the theme setting screen: the current theme's picture, set as the phone's wallpaper on a tap. */
class WallpaperFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_setting_wallpaper, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns early when there is no theme, no image list or an empty one. The preview then
        // stays blank and the button gets no listener.
        val picture = ThemeManager.getInstance().currentTheme?.detailImages?.firstOrNull() ?: return
        view.findViewById<ImageView>(R.id.theme_wallpaper).setImageResource(picture)
        view.findViewById<View>(R.id.set_wallpaper).setOnClickListener {
            WallpaperManager.getInstance(requireContext()).setBitmap(BitmapFactory.decodeResource(resources, picture))
            // Reached only after setBitmap returns; if it throws, no toast shows.
            Toast.makeText(requireContext(), "设置成功", Toast.LENGTH_SHORT).show()
        }
    }
}
