/*
 * Scales a grid item up to 1.12 times when it becomes selected and back to normal size when it is
 * deselected. X and Y animate together over 350 milliseconds.
 */
package app.binding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.luck.picture.lib.interfaces.OnGridItemSelectAnimListener

class GridSelectAnimator : OnGridItemSelectAnimListener {
    override fun onSelectItemAnim(itemView: View?, selected: Boolean) {
        itemView.apply {
            val animatorSet = AnimatorSet()
            // Deselecting starts from 1.12, which assumes the earlier selection left the item
            // enlarged.
            val scaleForm = if (selected) 1f else 1.12f
            val scaleTo = if (selected) 1.12f else 1f
            val scaleX = ObjectAnimator.ofFloat(this, "scaleX",  scaleForm,  scaleTo)
            val scaleY = ObjectAnimator.ofFloat(this, "scaleY",  scaleForm,  scaleTo)
            animatorSet.playTogether(scaleX, scaleY)
            animatorSet.duration = 350
            animatorSet.start()
        }

    }
}
