package com.jalrotro.richway.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import app.kvstore.AppSettings
import com.jalrotro.richway.ui.activity.OtherActivity
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.jalrotro.richway.start.StandInRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The older settings screen (declared, no opener), started with a plain intent. */
@RunWith(StandInRunner::class)
class OlderSettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun switchesStoreTheirSettingAndLogOffEndsTheSession() {
        val home = openMine()
        val token = home.loginByPhone("13800000221")
        val screen = Robolectric.buildActivity(OtherActivity::class.java, Intent(app, OtherActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.log_off).visibility)
        // The call show switch starts on (the stored default); a tap stores it off and says so.
        assertTrue(screen.findViewById<View>(R.id.set_up_calling).isSelected)
        click(R.id.set_up_calling)
        assertFalse(AppSettings.callShowSwitch)
        assertTrue(allTexts().contains("继续使用来电秀"))
        // Log-off through the built dialog: the server drops the token and the screen closes.
        click(R.id.log_off)
        click(R.id.tv_single_confirm)
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertEquals("", AppSettings.token)
        assertTrue(StandIn.post("user/info", token).contains("\"code\":406"))
    }
}
