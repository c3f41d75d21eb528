/*
 * Works around orientation limits for translucent or floating activities and reads screen metrics.
 * fixOrientationForTranslucent asks isTranslucentOrFloating about the activity's theme. If the
 * answer is true, unlockOrientation clears the orientation held in the activity's private
 * ActivityInfo. Both helpers swallow every exception, so a missing hidden member gives false or no
 * change.
 */
package app.binding

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.TypedArray
import android.os.Build
import com.jalrotro.richway.App

object ActivityOrientationUtils {
    fun unlockOrientation(activity: Activity) {
        try {
            // Reads the field declared on Activity itself; any reflective or cast failure leaves
            // the activity unchanged.
            val mActivityInfo = Activity::class.java.getDeclaredField("mActivityInfo")
            mActivityInfo.isAccessible = true
            val info = mActivityInfo.get(activity) as ActivityInfo
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (e: Exception) {
        }
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        val resources = App.context.resources
        // getIdentifier returns 0 when the dimension is absent, which leaves the result at 0.
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0)
            result = resources.getDimensionPixelSize(resourceId)

        return result
    }

    /**
     * 透明主题/悬浮主题, 不能设置需要结合isTranslucentOrFloating
     * 解决填充模式出现Only fullscreen opaque activities can request orientation的解决方案
     */
    fun fixOrientationForTranslucent(activity: Activity) {
        // Applies on API 26 only.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            return
        }
        if (isTranslucentOrFloating(activity)) {
            unlockOrientation(activity)
        }
    }

    /**
     * 判断是否为 横屏
     */
    fun isLandscape(): Boolean {
        val orientation = App.context.resources.configuration.orientation
        // 横屏
        return orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun isTranslucentOrFloating(activity: Activity): Boolean {
        var isTranslucentOrFloating = false
        var typedArray: TypedArray? = null
        try {
            // Resolves the hidden Window attribute array against the activity's theme and passes
            // it to the hidden static ActivityInfo.isTranslucentOrFloating.
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val field = styleableClass.getField("Window")
            val attributes = field.get(null) as IntArray
            typedArray = activity.obtainStyledAttributes(attributes)
            val getMethod =
                ActivityInfo::class.java.getMethod(
                    "isTranslucentOrFloating",
                    TypedArray::class.java
                )
            getMethod.isAccessible = true
            isTranslucentOrFloating = getMethod.invoke(null, typedArray) as Boolean
            getMethod.isAccessible = false
        } catch (e: Exception) {
        } finally {
            // Recycled in finally so the array is released even when the reflective call throws.
            typedArray?.recycle()
        }
        return isTranslucentOrFloating
    }
}
