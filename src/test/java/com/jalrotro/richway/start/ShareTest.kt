package com.jalrotro.richway.start

import android.content.Intent
import com.jalrotro.richway.ui.activity.ShareActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Issue 14: the share screen (declared; no code opens it, so it is started as the system would). */
@RunWith(StandInRunner::class)
class ShareTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = StandIn.firstRun()

    @Test
    fun shareScreenClosesOnItsBackButton() {
        val screen = Robolectric.buildActivity(ShareActivity::class.java, Intent(app, ShareActivity::class.java)).setup().get()
        StandIn.tap("iv_back")
        assertTrue(screen.isFinishing)
    }
}
