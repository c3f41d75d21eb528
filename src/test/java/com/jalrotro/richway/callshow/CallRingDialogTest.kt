/*
 * Shows the dialog over a bare AppCompatActivity host, waits for its buttons to appear, taps
 * confirm, then checks what the callback received and that the dialog closes.
 */
package com.jalrotro.richway.callshow

import androidx.appcompat.app.AppCompatActivity
import com.jalrotro.richway.start.StandIn
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.wallpaper.callshow.CallRingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The call-ring choice (nothing opens it): logged out it marks "no ring"; a choice is handed back. */
@RunWith(StandInRunner::class)
class CallRingDialogTest {
    @Test
    fun choiceIsHandedBackAndClosesTheDialog() {
        StandIn.firstRun()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Records every callback value, so a second call or no call fails the equality check
        // below.
        val chosen = mutableListOf<Boolean>()
        val dialog = CallRingDialog(host) { chosen.add(it) }
        dialog.showPopupWindow()
        // The dialog's views are looked up by id name once its window shows.
        StandIn.waitFor("the dialog") { StandIn.view("deny_button") != null }
        assertTrue(StandIn.view("icon2") != null && StandIn.view("icon1") == null)
        StandIn.tap("confirm_button")
        assertEquals(listOf(true), chosen)
        // The dialog may close after the tap returns, so closing is awaited.
        StandIn.waitFor("closed") { !dialog.isShowing }
    }
}
