/*
 * Holds the charge skin dialog's close button and four button-and-label pairs, two for voice on
 * and off and two for orSet on and off, all found once when bind runs. inflate builds the view
 * from R.layout.dialog_charge_skin_setting and passes it to bind, so every path makes the same
 * lookups.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.dialog_charge_skin_setting that its screen reads.
 */
class DialogChargeSkinSettingBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Typed as plain View, so callers can set listeners and visibility but need a cast for
     * anything more specific.
     */
    val closeButton: View = rootView.findViewById(R.id.close_button)
    val voiceOnButton: View = rootView.findViewById(R.id.voice_on_button)
    val voiceOnLabel: View = rootView.findViewById(R.id.voice_on_label)
    val voiceOffButton: View = rootView.findViewById(R.id.voice_off_button)
    val voiceOffLabel: View = rootView.findViewById(R.id.voice_off_label)
    val orSetOffButton: View = rootView.findViewById(R.id.or_set_off_button)
    val orSetOffLabel: View = rootView.findViewById(R.id.or_set_off_label)
    val orSetOnButton: View = rootView.findViewById(R.id.or_set_on_button)
    val orSetOnLabel: View = rootView.findViewById(R.id.or_set_on_label)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogChargeSkinSettingBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogChargeSkinSettingBinding {
            val root = inflater.inflate(R.layout.dialog_charge_skin_setting, parent, false)
            // When attachToParent is true but parent is null, the safe call skips addView and the
            // view is returned detached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogChargeSkinSettingBinding = DialogChargeSkinSettingBinding(rootView)
    }
}
