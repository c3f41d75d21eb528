package com.jalrotro.richway.mine

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.jalrotro.richway.start.StandInRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The user's nickname and avatar, changed on the user settings screen and stored on the server. */
@RunWith(StandInRunner::class)
class UserSettingTest {
    /**
     * Reads a quoted string value by regex. It throws if the name is absent or its value is not a
     * quoted string, such as a number.
     */
    private fun field(json: String, name: String) = Regex("\"$name\":\"([^\"]*)\"").find(json)!!.groupValues[1]

    @Test
    fun nicknameAndAvatarAreStoredOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val home = openMine()
        val token = home.loginByPhone("13800000021")
        click(R.id.user_lay)
        val settings = home.open<Activity>()
        // The name is typed into edt_name and saved with tv_finish; the test then polls until the
        // server's nickName reads Neo.
        view<EditText>(R.id.edt_name).setText("Neo")
        com.jalrotro.richway.start.StandIn.touch("tv_finish")
        waitFor { field(StandIn.post("user/info", token), "nickName") == "Neo" }
        assertEquals("Neo", field(StandIn.post("user/info", token), "nickName"))

        // The avatar: the gallery the screen opens hands back a cropped picture.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        click(R.id.ic_mine_logo)
        // The gallery PictureSelector opened for result (the screens started before it come first).
        val gallery = generateSequence { shadowOf(settings).nextStartedActivityForResult }
            .first { it.intent.component!!.className.startsWith("com.luck.picture.lib") }
        // The request code on the recorded intent is the one the screen used. receiveResult hands
        // the fake result back on that same intent.
        assertEquals(2222, gallery.requestCode)
        val picture = File(app.cacheDir, "crop.png").apply { writeBytes(File("stubs/server/data/files/p1.png").readBytes()) }
        // The media's path and its cutPath both point to crop.png, so whichever the screen
        // uploads, the stored headImg ends with that name.
        val media = LocalMedia.generateLocalMedia(app, picture.path).apply { cutPath = picture.path; isCut = true }
        shadowOf(settings).receiveResult(gallery.intent, Activity.RESULT_OK,
            Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media)))
        waitFor { field(StandIn.post("user/info", token), "headImg").endsWith("crop.png") }
        val user = StandIn.post("user/info", token)
        assertTrue(field(user, "headImg"), field(user, "headImg").endsWith("crop.png"))
        // The nickname set earlier must survive the avatar change.
        assertEquals("Neo", field(user, "nickName"))
    }

    @Test
    fun genderChosenFromTheSettingsIsStoredOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val home = openMine()
        val token = home.loginByPhone("13800000022")
        tapText(app.getString(R.string.setting))
        val settings = home.open<Activity>()
        click(R.id.sexView)
        // next starts the sex-choice screen that settings asked for, so jump_btn can then be found
        // in its window.
        settings.next<Activity>()
        click(R.id.jump_btn) // the boys' choice
        waitFor { StandIn.post("user/info", token).contains("\"sexPreference\":1") }
        assertTrue(StandIn.post("user/info", token).contains("\"sexPreference\":1"))
        // The settings screen is resumed by hand, and the test relies on that resume to show the
        // stored choice in tv_sex.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(settings)
        assertEquals(app.getString(R.string.sex_boys), settings.findViewById<android.widget.TextView>(R.id.tv_sex).text.toString())
    }
}
