/*
 * Shows a custom toast at the top of the screen, built with EasyWindow from one layout. It carries
 * title text, an optional icon and a scale animation, spans the screen width minus 42dp, and sits
 * 45dp down from the top. The Res variants resolve a string resource and forward it. Activity
 * toasts build the window on the activity directly. Context toasts first require overlay
 * permission and fall back to a long system Toast when it is missing.
 */
package app.ui2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.hjq.window.EasyWindow
import com.jalrotro.richway.App
import com.xcs.ttwallpaper.R

object ToastUtils {
    /**
     * Uses the system display metrics, so this is the full display width in pixels rather than any
     * window's width.
     */
    fun getScreenWidth(): Int {
       return Resources.getSystem().displayMetrics.widthPixels
    }

    // 示例：上下文      图标     显示时长
    fun showActivityResToast(
        activity: Activity,
        @StringRes titleResId: Int,
        @DrawableRes icon: Int? = null,
        duration: Int = 2500
    ) {
        // The string is resolved through the activity's resources, so that activity's
        // configuration applies.
        showActivityToast(
            activity,
            activity.getString(titleResId),
            icon,
            duration
        )
    }

    // 示例：上下文      图标     显示时长
    fun showActivityToast(
        activity: Activity,
        title:String,
        @DrawableRes icon: Int? = null,
        duration: Int = 2500
    ) {
        // Unlike showContextToast, no overlay permission is checked here. Sizing example: on a
        // 1080 px screen at density 3, 42dp is 126 px, giving a width of 954 px, and the 45dp top
        // offset becomes 135 px.
        val window = EasyWindow.with(activity)
            .setDuration(duration)                              // 显示时长为长
            .setOutsideTouchable(true)                          // 可以触摸外部
            .setContentView(R.layout.layout_common_toast)       // 设置布局
            .apply {
                // With a null icon, the image view keeps whatever the layout defines.
                icon?.let {
                    setImageDrawable(R.id.img_common_toast, it) // 设置显示图标
                }
            }
            .setText(R.id.tv_common_toast, title)            // 设置显示文本
            .setAnimStyle(R.style.ScaleAnimStyle)               // 设置缩小动画
            .setWidth(
                getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42F, Resources.getSystem().displayMetrics).toInt()
            )
            .setGravity(Gravity.TOP)
            .setYOffset(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    45F,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )

        // Nothing is returned, so callers hold no handle to cancel the window early.
        window.show()
    }

    fun showContextResToast(
        context: Context,
        @StringRes titleResId: Int,
        @DrawableRes icon: Int? = null,
        duration: Int = 2500
    ) {
        // The title is resolved with the caller's context, which may differ from the App.context
        // used for display below.
        showContextToast(
            context,
            context.getString(titleResId),
            icon,
            duration
        )
    }

    fun showContextToast(
        context: Context,
        title:String,
        @DrawableRes icon: Int? = null,
        duration: Int = 2500
    ) {
        // The permission is checked on App.context, not on the passed context. Without it, the
        // custom window is skipped and the title alone is shown, which drops the icon and the
        // duration.
        if (!Settings.canDrawOverlays(App.context)) {
            // 如果吐司不能弹出，则使用系统的土司
            Toast.makeText(App.context, title, Toast.LENGTH_LONG).show()
        } else {
            // Only an Application context is used as passed. Any other context, such as an
            // Activity, is replaced by App.context for the window.
            val applicationContext = if (context is Application) context else App.context
            val window = EasyWindow.with(applicationContext)
                .setDuration(duration)                              // 显示时长为长
                .setOutsideTouchable(true)                          // 可以触摸外部
                .setContentView(R.layout.layout_common_toast)       // 设置布局
                .apply {
                    icon?.let {
                        setImageDrawable(R.id.img_common_toast, it) // 设置显示图标
                    }
                }
                .setText(R.id.tv_common_toast, title)            // 设置显示文本
                .setAnimStyle(R.style.ScaleAnimStyle)               // 设置缩小动画
                .setWidth(
                    getScreenWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 42F, Resources.getSystem().displayMetrics).toInt()
                )
                .setGravity(Gravity.TOP)
                .setYOffset(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        45F,
                        Resources.getSystem().displayMetrics
                    ).toInt()
                )

            // Showing from an application-level context relies on the overlay permission confirmed
            // above.
            window.show()
        }

    }

}
