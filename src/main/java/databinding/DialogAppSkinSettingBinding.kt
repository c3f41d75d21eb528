/*
 * Looks up the skin dialog's close button, its two switch-and-label pairs and its alpha seek bar
 * with its text once, when bind builds the object, and holds them for the screen. Both inflate
 * overloads end in bind. The one-argument form inflates with no parent, so the root's XML layout
 * attributes get no LayoutParams.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.dialog_app_skin_setting that its screen reads.
 */
class DialogAppSkinSettingBinding private constructor(private val rootView: View) : ViewBinding {
    val closeButton: View = rootView.findViewById(R.id.close_button)
    val qqSkinSwitch: View = rootView.findViewById(R.id.qq_skin_switch)
    val qqSkinLabel: View = rootView.findViewById(R.id.qq_skin_label)
    val wxSkinSwitch: View = rootView.findViewById(R.id.wx_skin_switch)
    val wxSkinLabel: View = rootView.findViewById(R.id.wx_skin_label)
    val alphaSeekBar: SeekBar = rootView.findViewById(R.id.alpha_seek_bar)
    val alphaText: TextView = rootView.findViewById(R.id.alpha_text)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogAppSkinSettingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAppSkinSettingBinding {
            // Inflates with attachToParent false so the parent only supplies layout params; the
            // view is added by hand below, and not at all when parent is null.
            val root = inflater.inflate(R.layout.dialog_app_skin_setting, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogAppSkinSettingBinding = DialogAppSkinSettingBinding(rootView)
    }
}
