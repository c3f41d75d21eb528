/*
 * Provides a transparent WebView that runs JavaScript and ignores touches. After each page load it
 * calls the page's increaseBattery function with the battery percentage, which is computed from a
 * sticky battery intent read once and reused.
 */
package com.jalrotro.richway.wallpaper.charge

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.BatteryManager
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import android.webkit.WebViewClient

internal class ChargeWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    init {
        setBackgroundColor(Color.TRANSPARENT)
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs after every finished load, so a reload sends the percentage again.
                evaluateJavascript("increaseBattery(${getBatteryLevel()});", null)
            }
        }
    }

    /**
     * A null receiver returns the sticky intent without registering. Because of lazy, the first
     * snapshot is reused for every later call.
     */
    private val batteryIntent: Intent? by lazy {
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    fun getBatteryLevel(): Int {
        val level = batteryIntent?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryIntent?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1

        // Fixed fallback level when the battery state is unavailable
        return if (level != -1 && scale != -1) {
            (level / scale.toFloat() * 100).toInt()
        } else 19
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Skips the WebView's own touch handling and reports the event as unhandled.
        return false
    }

}
