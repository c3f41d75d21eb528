package com.jalrotro.richway.start

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.kvstore.AppSettings
import app.model.PermissionHelper
import com.drake.brv.utils.models
import com.jalrotro.richway.mine.setting.PermissionManageActivity
import com.jalrotro.richway.mine.setting.PermissionManageModel
import com.jalrotro.richway.mine.setting.SettingActivity
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The permission screen lists each permission group as the platform reports it. */
@RunWith(StandInRunner::class)
class PermissionTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = StandIn.firstRun()

    @Test
    fun permissionScreenListsTheGroupsThePlatformHasNotGranted() {
        // The settings screen the mine tab opens, and its permission row.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        settings.findViewById<View>(R.id.lin_permission).performClick()
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(PermissionManageActivity::class.java.name, intent.component!!.className)

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(PermissionManageActivity::class.java, intent).setup()
        fun listed() = screen.get().findViewById<RecyclerView>(R.id.recycler).models.orEmpty()
            .map { (it as PermissionManageModel).name }
        val camera = app.getString(R.string.permission_camera)
        StandIn.waitFor("the list") { listed().isNotEmpty() }
        val rows = screen.get().findViewById<RecyclerView>(R.id.recycler)
        StandIn.waitFor("the rows") { rows.childCount > 0 }
        assertFalse(com.jalrotro.richway.font.Screens.texts(rows).contains("Empty")) // each row names its group only
        // Granted groups are left out; the rest (contacts among them) are listed for the user to open.
        assertFalse(camera in listed())
        assertTrue(app.getString(R.string.permission_contact_person) in listed())

        // Taken back in the system settings: camera is listed again when the user comes back.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        screen.pause().resume()
        StandIn.waitFor("camera listed again") { camera in listed() }
    }

    /** A "don't ask again" answer on the music files is kept for them, not for pictures and videos. */
    @Test
    fun aDoNotAskAgainAnswerOnMusicIsKeptForMusic() {
        val screen = Robolectric.buildActivity(SettingActivity::class.java, Intent(app, SettingActivity::class.java)).setup().get()
        PermissionHelper(screen).applyPermissionSetting(listOf(Manifest.permission.READ_MEDIA_AUDIO), doNotAskAgain = true)
        assertTrue(AppSettings.isDoNotAskAgainPermissionStorageAudio)
        assertFalse(AppSettings.isDoNotAskAgainPermissionStorage)
    }
}
