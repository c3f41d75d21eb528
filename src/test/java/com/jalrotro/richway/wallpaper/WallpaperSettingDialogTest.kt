/*
 * A bare AppCompatActivity hosts WallpaperSettingDialog; the test shows the dialog, taps tab_lock,
 * checks that the listener received code 1 and waits for the dialog to close.
 */
package com.jalrotro.richway.wallpaper

import androidx.appcompat.app.AppCompatActivity
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.dialog.WallpaperSettingDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Where a wallpaper goes (nothing opens the dialog): each choice hands its code on and closes it. */
@RunWith(StandInRunner::class)
class WallpaperSettingDialogTest {
    @Test
    fun lockScreenChoiceHandsOnItsCode() {
        StandIn.firstRun()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // No choice hands on -1, so the assertion fails if the listener never ran.
        var chosen = -1
        val dialog = WallpaperSettingDialog(host).apply { setListener { chosen = it } }
        dialog.showPopupWindow()
        StandIn.tap("tab_lock")
        assertEquals(1, chosen)
        StandIn.waitFor("closed") { !dialog.isShowing }
    }
}
