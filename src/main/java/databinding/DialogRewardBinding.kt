/*
 * Wraps an already inflated reward dialog view: bind alone builds it, and the constructor finds
 * the confirm and close buttons once, as plain Views.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.dialog_reward that RewardDialog reads.
 */
class DialogRewardBinding private constructor(private val rootView: View) : ViewBinding {
    val btnConfirm: View = rootView.findViewById(R.id.btn_confirm)
    val btnClose: View = rootView.findViewById(R.id.btn_close)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): DialogRewardBinding = DialogRewardBinding(rootView)
    }
}
