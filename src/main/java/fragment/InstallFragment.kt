/*
 * Inflates the icon tab's layout. Once the view exists, it hands the theme_icons view and the
 * current theme to ThemeFragment.showIcons to fill.
 */
package fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.xcs.ttwallpaper.R
import n7.ThemeManager
import w7.ThemeFragment

/** The icon tab of the theme setting screen: the current theme's icons. */
class InstallFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_install, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no current theme the method returns, and the tab keeps the bare layout with no
        // icons.
        val theme = ThemeManager.getInstance().currentTheme ?: return
        ThemeFragment.showIcons(view.findViewById(R.id.theme_icons), theme)
    }
}
