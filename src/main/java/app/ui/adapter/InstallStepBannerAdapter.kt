/*
 * Shows install steps as banner pages: the layout depends on the screen diagonal, and each
 * non-null bean supplies an image resource and a title string resource.
 */
package app.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import app.binding.AppUtil
import com.zhpan.bannerview.BaseViewHolder
import com.jalrotro.richway.net.old.model.InstallStepBean
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BaseBannerAdapter

class InstallStepBannerAdapter : BaseBannerAdapter<InstallStepBean?>() {
    override fun getLayoutId(position: Int): Int {
        // A diagonal above 5.5 inches, such as 6.1, gets item_font_install_banner; exactly 5.5 or
        // less gets item_font_install_banner1.
        return if(AppUtil.getScreenDiagonalInches() > 5.5)
            R.layout.item_font_install_banner
        else R.layout.item_font_install_banner1
    }

    override fun bindData(
        holder: BaseViewHolder<InstallStepBean?>,
        bean: InstallStepBean?,
        position: Int,
        pageSize: Int
    ) {
        bean?.let {
            val img = holder.findViewById<ImageView>(R.id.banner_image)
            img.setImageResource(it.imgResId)
            holder.findViewById<TextView>(R.id.tv_install_title).setText(it.titleResId)
        }
    }
}
