package com.jalrotro.richway.mine

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import app.kvstore.AppSettings
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.jalrotro.richway.start.StandInRunner
import org.robolectric.Shadows.shadowOf
import com.jalrotro.richway.mine.login.LoginActivity

/** Signing in from the Mine tab, and logging out or off from the settings. */
@RunWith(StandInRunner::class)
class LoginTest {
    @Test
    fun phoneLoginShowsTheUserOnTheMineTab() {
        val home = openMine()
        val token = home.loginByPhone("13800000011")
        // The Mine tab, back in view, shows the user the server made for this phone.
        val nick = Regex("\"nickName\":\"([^\"]*)\"").find(StandIn.post("user/info", token))!!.groupValues[1]
        // Checking that the nickname is non-empty keeps the next equality from passing on two
        // empty strings.
        assertTrue(nick.isNotEmpty())
        // The expected nickname comes from the server's reply, not a literal, so the check holds
        // whatever name the server made for this phone.
        assertEquals(nick, home.get().findViewById<TextView>(R.id.tv_username).text.toString())
    }

    @Test
    fun qqAndWeChatEndAsUnavailableAndTheAgreementComesFirst() {
        val home = openMine()
        click(R.id.user_lay)
        val login = home.open<Activity>()
        // Without the agreement ticked the code asks for it instead of signing in.
        click(R.id.login_qq_bg)
        assertTrue(allTexts().contains(login.getString(R.string.login_error_tps3)))
        // After the dialog's confirm, the same QQ tap gets past the agreement check and reports QQ
        // as not installed; WeChat then does the same.
        click(R.id.tv_confirm)
        click(R.id.login_qq_bg)
        assertTrue(allTexts().contains(login.getString(R.string.no_install_qq)))
        click(R.id.login_wx_bg)
        assertTrue(allTexts().contains(login.getString(R.string.no_install_wechat)))
        // An empty token and an open login screen show that neither tap signed anyone in.
        assertEquals("", AppSettings.token)
        assertFalse(login.isFinishing)
    }

    @Test
    fun aShortPhoneOrCodeIsRefusedBeforeAnyRequest() {
        val home = openMine()
        click(R.id.user_lay)
        val login = home.open<Activity>()
        click(R.id.iv_agree)
        click(R.id.login_phone_bg)
        // A seven-digit number trips login_error_tps on the get-code button. The eleven-digit
        // number with a two-digit code then trips login_error_tps2 on the login button.
        view<EditText>(R.id.edt_phone).setText("1380000")
        click(R.id.get_code)
        assertTrue(allTexts().contains(login.getString(R.string.login_error_tps)))
        view<EditText>(R.id.edt_phone).setText("13800000012")
        view<EditText>(R.id.edt_code).setText("12")
        click(R.id.tv_login)
        assertTrue(allTexts().contains(login.getString(R.string.login_error_tps2)))
        // settle runs any delayed work, so a finish queued after the error would still show up in
        // the next check.
        settle(300)
        assertFalse(login.isFinishing)
    }

    @Test
    fun logOutAndLogOffEndTheSession() {
        val home = openMine()
        val first = home.loginByPhone("13800000013")
        tapText(home.get().getString(R.string.setting))
        var settings = home.open<Activity>()
        // logoutView opens a two-button dialog and tv_confirm accepts it. waitFor pumps the looper
        // until settings finishes, because the log-out round-trips to the server.
        click(R.id.logoutView)
        click(R.id.tv_confirm)
        waitFor { settings.isFinishing }
        home.back()
        assertEquals("", AppSettings.token)
        // Tapping the user card asks for a login again.
        click(R.id.user_lay)
        // With no token the user card starts LoginActivity. The shadow records that intent instead
        // of launching it.
        assertEquals(LoginActivity::class.java.name, shadowOf(home.get()).nextStartedActivity.component!!.className)
        // The server no longer knows the old token.
        assertTrue(StandIn.post("user/info", first).contains("\"code\":406"))

        // Logging in again with the same phone gives a new token, and log-off must make the server
        // reject that one too.
        val second = home.loginByPhone("13800000013")
        tapText(home.get().getString(R.string.setting))
        settings = home.open<Activity>()
        // Log-off uses a single-button dialog, hence tv_single_confirm here rather than
        // tv_confirm.
        click(R.id.lin_del_user)
        click(R.id.tv_single_confirm)
        waitFor { settings.isFinishing }
        home.back()
        assertEquals("", AppSettings.token)
        assertTrue(StandIn.post("user/info", second).contains("\"code\":406"))
    }
}
