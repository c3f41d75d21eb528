/*
 * Binds the add-remark dialog, finding its text input and its clear, cancel and confirm views
 * once, when bind runs.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.xcs.ttwallpaper.R

/**
 * The views of R.layout.dialog_add_remark that its screen reads.
 */
class DialogAddRemarkBinding private constructor(private val rootView: ConstraintLayout) : ViewBinding {
    val remarkInput: EditText = rootView.findViewById(R.id.remark_input)
    val clearButton: ImageView = rootView.findViewById(R.id.clear_button)
    val cancelButton: TextView = rootView.findViewById(R.id.cancel_button)
    val confirmButton: TextView = rootView.findViewById(R.id.confirm_button)

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Passes a null parent and false, so the root gets no layout params from a parent and
         * stays detached for the caller to place.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogAddRemarkBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogAddRemarkBinding {
            val root = inflater.inflate(R.layout.dialog_add_remark, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast requires a ConstraintLayout root; any other root class throws before any view
         * is looked up.
         */
        @JvmStatic
        fun bind(rootView: View): DialogAddRemarkBinding = DialogAddRemarkBinding(rootView as ConstraintLayout)
    }
}
