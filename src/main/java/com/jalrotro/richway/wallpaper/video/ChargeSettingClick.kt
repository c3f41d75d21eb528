/*
 * Click handler for an adapter item that treats the holder's context as a CallShowDetailActivity
 * and toggles its callRingView; the position argument is ignored.
 */
package com.jalrotro.richway.wallpaper.video

import com.drake.brv.BindingAdapter
import app.ui.binding.CallShowDetailBinding
import com.jalrotro.richway.wallpaper.callshow.CallShowDetailActivity

object ChargeSettingClick: (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, pos: Int) {
        holder.run {
            (context as CallShowDetailActivity).binding.run {
                callRingView.toggle()
            }
        }
    }

}
