/*
 * Data-binding adapters that map boolean or resource attributes onto image and background
 * resources and a colour filter.
 */
@file:JvmName("BindingAdapters")

package app.binding

import android.graphics.Color
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.xcs.ttwallpaper.R

@BindingAdapter("imgRes")
fun setImageRes(view:ImageView,imageRes:Int){
    view.setImageResource(imageRes)
}

@BindingAdapter("isSelectIcon")
fun setSelectIcon(view: ImageView, isSelect:Boolean){
    view.setImageResource(if (isSelect) R.drawable.ic_member_checked else R.drawable.ic_member_uncheck)
}

@BindingAdapter("isSelectMember")
fun setSelectMemberBackground(view: ConstraintLayout,isSelect:Boolean){
    view.setBackgroundResource( if (isSelect) R.drawable.shape_member_type_check else R.drawable.shape_member_type_uncheck )
}

@BindingAdapter("permissionImgColorFilter")
fun setPermissionImgColorFilter(imageView: ImageView, isPermissionOpen: Boolean) {
    // SRC_IN repaints every opaque pixel in #CCCCCC while keeping alpha; clearing the filter
    // restores the original colours.
    if (isPermissionOpen) {
        imageView.setColorFilter(Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN)
    } else {
        imageView.colorFilter = null
    }
}
