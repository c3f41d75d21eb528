package com.jalrotro.richway.mine

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.jalrotro.richway.start.StandInRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Suggestion, common questions, about, the call-us dialog and permission management. */
@RunWith(StandInRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aSuggestionIsStoredAndAnEmptyOneIsNotSent() {
        val home = openMine()
        home.loginByPhone("13800000071")
        tapText(app.getString(R.string.post_suggest))
        val suggest = home.open<Activity>()
        // Empty: only the inactive button shows, and tapping it sends nothing.
        assertEquals(View.GONE, suggest.findViewById<View>(R.id.tv_post).visibility)
        // tv_post_2 is the inactive button shown while the content is empty. settle gives any
        // request time to land before the reports are checked.
        click(R.id.tv_post_2)
        settle(300)
        assertFalse(StandIn.reports().any { it.contains("feedback/add") && it.contains("13800000071") })
        view<EditText>(R.id.et_content).setText("More sea wallpapers")
        // settle lets the screen react to the typed text and show tv_post, which was GONE while
        // the field was empty.
        settle(200)
        click(R.id.tv_post)
        waitFor { suggest.isFinishing }
        assertTrue(suggest.isFinishing)
        assertTrue(StandIn.reports().any { it.contains("feedback/add") && it.contains("More sea wallpapers") })
    }

    @Test
    fun helpScreensShowTheServersContent() {
        val home = openMine()
        tapText(app.getString(R.string.common_problem))
        val questions = home.open<Activity>()
        waitFor { texts(questions.window.decorView).contains("How do I set a live wallpaper?") }
        assertTrue(texts(questions.window.decorView).contains("How do I set a live wallpaper?"))

        // back resumes home and settles, so the next tapText finds its row on the Mine tab again.
        home.back()
        tapText(app.getString(R.string.about_us))
        val about = home.open<Activity>()
        assertTrue(texts(about.window.decorView).any { it.contains("2.1.2") })

        home.back()
        // Call us: the dialog's confirm opens the QQ group the server names.
        tapText(app.getString(R.string.to_qq))
        click(R.id.tv_single_confirm)
        val qq = shadowOf(app).nextStartedActivity
        assertTrue(qq.dataString, qq.dataString!!.endsWith("k%3D100001"))
    }

    @Test
    fun permissionManagementListsTheGroupsStillClosed() {
        val home = openMine()
        // Camera is granted and storage is not, so storage must be listed as still closed and
        // camera must not.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        tapText(app.getString(R.string.setting))
        val settings = home.open<Activity>()
        com.jalrotro.richway.start.StandIn.touch("lin_permission")
        // next is called on settings, not home, because the permission screen was started by the
        // settings screen.
        val manage = settings.next<Activity>()
        settle(300)
        assertTrue(texts(manage.window.decorView).contains(app.getString(R.string.permission_storage)))
        assertFalse(texts(manage.window.decorView).contains(app.getString(R.string.permission_camera)))
        tapText(app.getString(R.string.permission_storage))
        val group = manage.next<Activity>()
        // startsWith lets the shown text carry more after the storage description.
        assertTrue(texts(group.window.decorView).any { it.startsWith(app.getString(R.string.permission_storage_description)) })
    }
}
