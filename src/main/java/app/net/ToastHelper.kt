/*
 * Shows one short toast at a time on the main thread, first cancelling the toast this object
 * showed last.
 */
package app.net

import android.annotation.SuppressLint
import android.widget.Toast
import com.jalrotro.richway.App

object ToastHelper {
    private var currentToast: Toast? = null

    @SuppressLint("ShowToast")
    @JvmStatic
    fun showToast(toast: String?) {
        // Null text shows nothing and leaves the current toast alone.
        if (toast == null) return
        runOnMainThread {
            // currentToast is only read and written inside runOnMainThread, so all access happens
            // on the main thread.
            if (currentToast != null) currentToast!!.cancel()
            currentToast = Toast.makeText(App.context, toast, Toast.LENGTH_SHORT)
            currentToast?.show()
        }
    }
}
