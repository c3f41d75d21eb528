/*
 * Starts two declared activities straight from explicit intents under Robolectric and checks what
 * each does on its own: the share screen finishes on its back button, and the permission screen
 * shows each permission's state and sends notifications to the system settings. setUp calls
 * StandIn.firstRun before each test. The permission test keeps one activity controller, so a pause
 * and resume can make the screen read again a permission granted in between.
 */
package com.jalrotro.richway.start

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.jalrotro.richway.ui.activity.PermissionActivity
import com.jalrotro.richway.ui.activity.ShareActivity
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Declared screens that no code opens, started with a plain intent as the system would. */
@RunWith(StandInRunner::class)
class UnopenedScreensTest {
    /**
     * The Robolectric application, read once per test instance; it is the intents' context and
     * also the object whose shadow grants permissions.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = StandIn.firstRun()

    @Test
    fun shareScreenClosesOnItsBackButton() {
        val screen = Robolectric.buildActivity(ShareActivity::class.java, Intent(app, ShareActivity::class.java)).setup().get()
        StandIn.tap("iv_back")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun permissionScreenShowsEachRowsStateAndSendsNotificationsToTheSettings() {
        // Notifications are turned off before the activity is built, so its first layout already
        // shows the closed text checked below.
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val controller = Robolectric.buildActivity(PermissionActivity::class.java, Intent(app, PermissionActivity::class.java)).setup()
        val screen = controller.get()
        fun shown(id: Int) = screen.findViewById<View>(id).visibility == View.VISIBLE
        assertTrue(shown(R.id.location_request) && !shown(R.id.location_granted))
        assertEquals(app.getString(R.string.permission_close), screen.findViewById<android.widget.TextView>(R.id.notification_state).text)

        // Granted in the system settings: the row shows it when the user comes back.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Pausing then resuming stands for returning from the system settings; the location row is
        // expected to refresh on resume, not only on creation.
        controller.pause().resume()
        assertTrue(shown(R.id.location_granted) && !shown(R.id.location_request))

        // Notifications are not asked for at runtime: the row opens the app's notification settings.
        screen.findViewById<View>(R.id.notification_request).performClick()
        // The click is expected to start an activity rather than ask for a runtime permission;
        // nextStartedActivity takes the intent the screen started.
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        assertEquals(app.packageName, intent.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }
}
