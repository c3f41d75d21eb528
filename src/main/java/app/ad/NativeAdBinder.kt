/*
 * Fills a native ad layout from an ATNativeMaterial and registers its views with an
 * ATNativePrepareInfo. bindNativeAd finds each child by id, fills the title, description, media
 * and logo, and collects the clickable views. It then calls setupShakeView and setupSlideView and
 * wires the app-info links. The shake and slide containers are emptied on each setup and shown
 * only when the material returns a view. The callback handed to the material hides them again
 * through hideShakeContainer or hideSlideContainer.
 */
package app.ad

import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.xcs.ttwallpaper.R

/**
 * 原生广告 UI 绑定
 * - 接管 ShakeView / SlideView 渲染与隐藏
 */
object NativeAdBinder {

    @JvmStatic
    fun hideShakeContainer(shakeViewContainer: FrameLayout) {
        shakeViewContainer.visibility = View.GONE
    }

    @JvmStatic
    fun hideSlideContainer(layout: FrameLayout) {
        layout.visibility = View.GONE
    }

    /**
     * Every looked-up id must exist in container. A missing view comes back as null from
     * findViewById and throws when it is first dereferenced.
     */
    fun bindNativeAd(
        context: Context,
        container: ViewGroup,
        adMaterial: ATNativeMaterial,
        nativePrepareInfo: ATNativePrepareInfo
    ) {
        // 标题/描述
        val titleView = container.findViewById<TextView>(R.id.native_ad_title)
        val descView = container.findViewById<TextView>(R.id.native_ad_desc)
        // 图片/视频
        val mediaContainer = container.findViewById<FrameLayout>(R.id.native_ad_media)
        // 广告Logo
        val logoView = container.findViewById<ATNativeImageView>(R.id.native_ad_logo)
        // 关闭按钮
        val closeView = container.findViewById<ImageView>(R.id.iv_remove_ad)
        // 摇一摇容器
        val shakeViewContainer = container.findViewById<FrameLayout>(R.id.native_ad_shake_view_container)
        // 滑动容器
        val slideViewContainer = container.findViewById<FrameLayout>(R.id.native_ad_slide_view_container)

        // 允许点击的view集合
        val clickViews = ArrayList<View>()

        // 设置标题
        titleView.text = adMaterial.title
        nativePrepareInfo.setTitleView(titleView)
        // Title and description are always clickable. The main image joins this list only when the
        // fallback image view is created.
        clickViews.add(titleView)

        // 设置描述
        descView.text = adMaterial.descriptionText
        nativePrepareInfo.setDescView(descView)
        clickViews.add(descView)

        // 设置广告主图（视频或图片）
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The SDK media view takes priority. The image URL is used only when it returns null, and
        // if both are absent the media container gets no new child.
        val adMediaView = adMaterial.getAdMediaView(mediaContainer)
        if (adMediaView != null) {
            // 从原父View移除
            (adMediaView.parent as? ViewGroup)?.removeView(adMediaView)
            // The view is detached from its old parent first, because addView throws
            // IllegalStateException for a view that still has a parent.
            mediaContainer.addView(adMediaView, layoutParams)
        } else {
            adMaterial.mainImageUrl?.let { src ->
                val imageView = ATNativeImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.setImage(src)
                mediaContainer.addView(imageView, layoutParams)
                nativePrepareInfo.setMainImageView(imageView)
                // A media view from the SDK is not added to clickViews; only this fallback image
                // is.
                clickViews.add(imageView)
            }
        }

        // 设置广告Logo
        val iconImage = adMaterial.adLogo
        // A logo bitmap is preferred and the choice-icon URL is the fallback. With neither,
        // logoView is not registered and is left unchanged.
        if (iconImage != null) {
            logoView.setImageBitmap(iconImage)
            nativePrepareInfo.setAdLogoView(logoView)
        } else {
            adMaterial.adChoiceIconUrl?.let { url ->
                logoView.setImage(url)
                nativePrepareInfo.setAdLogoView(logoView)
            }
        }

        // 设置关闭按钮
        nativePrepareInfo.setCloseView(closeView)

        // 设置可点击的view集合
        nativePrepareInfo.setClickViewList(clickViews)

        // 摇一摇广告容器
        setupShakeView(context, adMaterial, shakeViewContainer)
        // 滑动广告容器
        setupSlideView(context, adMaterial, slideViewContainer)

        // 设置隐私图标view的布局参数，向左偏移
        val choiceLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The margin is in raw pixels, not dp. At density 2.0, -200 px shifts the choice view 100
        // dp left; at 3.0 it shifts about 67 dp.
        choiceLayoutParams.leftMargin = -200
        nativePrepareInfo.setChoiceViewLayoutParams(choiceLayoutParams)

        // 应用信息：名称/开发者/版本，以及功能、隐私、权限链接
        adMaterial.adAppInfo?.let { appInfo ->
            val tvInfo = container.findViewById<TextView>(R.id.tv_info)
            val tvPermission = container.findViewById<TextView>(R.id.tv_permission)
            val tvPrivacy = container.findViewById<TextView>(R.id.tv_privacy)
            val autoOpenFunctionTv = container.findViewById<TextView>(R.id.tv_function)
            // tvInfo is always filled. Each link and its separator line (tv_line1 / tv_line2)
            // becomes visible only when its URL is non-empty; otherwise it keeps the layout's
            // visibility.
            tvInfo.text = "应用名称：${appInfo.appName}｜开发者：${appInfo.publisher}｜应用版本：${appInfo.appVersion}"
            if (appInfo.functionUrl.isNotEmpty()) {
                autoOpenFunctionTv.visibility = View.VISIBLE
                // OR adds the underline without clearing the other paint flags.
                autoOpenFunctionTv.paintFlags = autoOpenFunctionTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                // Each listener gets its own view as the tag holder, so the 400 ms debounce is
                // tracked per link.
                autoOpenFunctionTv.setOnClickListener(FunctionLinkClickListener(autoOpenFunctionTv, appInfo, context))
            }
            if (appInfo.appPrivacyUrl.isNotEmpty()) {
                tvPrivacy.visibility = View.VISIBLE
                container.findViewById<TextView>(R.id.tv_line2).visibility = View.VISIBLE
                tvPrivacy.paintFlags = tvPrivacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                tvPrivacy.setOnClickListener(PrivacyLinkClickListener(tvPrivacy, appInfo, context))
            }
            if (appInfo.appPermissonUrl.isNotEmpty()) {
                tvPermission.visibility = View.VISIBLE
                container.findViewById<TextView>(R.id.tv_line1).visibility = View.VISIBLE
                tvPermission.paintFlags = tvPermission.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                tvPermission.setOnClickListener(PermissionLinkClickListener(tvPermission, appInfo, context))
            }

            // These lists are accepted only by the ATNativePrepareExInfo subclass, so a plain
            // ATNativePrepareInfo skips all three. tvPrivacy and tvPermission are registered even
            // when they stay hidden.
            if (nativePrepareInfo is ATNativePrepareExInfo) {
                nativePrepareInfo.setAppInfoClickViewList(listOf(tvInfo))
            }
            if (nativePrepareInfo is ATNativePrepareExInfo) {
                nativePrepareInfo.setPrivacyClickViewList(listOf(tvPrivacy))
            }
            if (nativePrepareInfo is ATNativePrepareExInfo) {
                nativePrepareInfo.setPermissionClickViewList(listOf(tvPermission))
            }
        }
    }

    fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 100 dp at density 2.625 gives 262.5 + 0.5 = 263 px.
        return (dp * density + 0.5f).toInt()
    }

    fun setupShakeView(context: Context, material: ATNativeMaterial, layout: FrameLayout) {
        // The container is cleared before asking the material, so a shake view from an earlier
        // bind is gone even when none is returned now.
        layout.removeAllViews()
        val viewWidth = dpToPx(context, 100f)
        val viewHeight = dpToPx(context, 100f)
        // 交互结束时隐藏容器
        val shakeView = material.getShakeView(viewWidth, viewHeight) { hideShakeContainer(layout) }
        // When no shake view is returned, the container stays empty and its visibility is not
        // changed.
        if (shakeView != null) {
            layout.visibility = View.VISIBLE
            layout.removeAllViews()
            val params = FrameLayout.LayoutParams(viewWidth, viewHeight)
            params.gravity = Gravity.CENTER
            layout.addView(shakeView, params)
        }
    }

    fun setupSlideView(context: Context, material: ATNativeMaterial, layout: FrameLayout) {
        layout.removeAllViews()
        val viewWidth = dpToPx(context, 120f) // 广告容器的宽度
        val viewHeight = dpToPx(context, 50f) // 广告容器的高度
        // wheelSize is passed through to the SDK unchanged, together with a requested size of 120
        // × 50 dp.
        val wheelSize = 5
        // 交互结束时隐藏容器
        val slideView = material.getSlideView(viewWidth, viewHeight, wheelSize) { hideSlideContainer(layout) }
        if (slideView != null) {
            layout.visibility = View.VISIBLE
            layout.removeAllViews()
            // The slot is 50 dp taller than the requested view. At density 2.0 that gives 240 px
            // wide and 100 + 100 = 200 px high.
            val params = FrameLayout.LayoutParams(viewWidth, viewHeight + dpToPx(context, 50f))
            params.gravity = Gravity.CENTER
            layout.addView(slideView, params)
        }
    }
}
