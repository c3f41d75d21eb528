/*
 * Returns the full physical display width in pixels through getRealSize, which includes areas such
 * as system bars that getSize leaves out.
 */
package app.util

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

object DisplayUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outPoint = Point()
        wm.defaultDisplay.getRealSize(outPoint)
        return outPoint.x
    }
}
