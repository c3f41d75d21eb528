/*
 * Inflates R.layout.item_install_step for every page through getLayoutId, whatever the view type,
 * and bindData then fills that page from its step.
 */
package adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.jalrotro.richway.net.api.WidgetInstallStepApi
import com.xcs.ttwallpaper.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/** The pages of InstallGuideDialog: each install step's picture (by its address), title and text. */
class InstallStepAdapter : BaseBannerAdapter<WidgetInstallStepApi.Step>() {
    override fun getLayoutId(viewType: Int) = R.layout.item_install_step

    override fun bindData(holder: BaseViewHolder<WidgetInstallStepApi.Step>, data: WidgetInstallStepApi.Step, position: Int, pageSize: Int) {
        // Glide loads the picture asynchronously, so the title and text below are set before the
        // image appears.
        Glide.with(holder.itemView).load(data.image).into(holder.findViewById<ImageView>(R.id.step_image))
        holder.findViewById<TextView>(R.id.step_title).text = data.title
        holder.findViewById<TextView>(R.id.step_content).text = data.content
    }
}
