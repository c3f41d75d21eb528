package com.jalrotro.richway.mine

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import app.kvstore.AppSettings
import com.jalrotro.richway.start.StandInRunner
import com.jalrotro.richway.ui.activity.MsgAndFriActivity
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Messages and friends, between the user signed in on the Mine tab and a second user. Nothing in
 * the program opens MsgAndFriActivity, so it starts with a plain intent, as the system would.
 */
@RunWith(StandInRunner::class)
class FriendsTest {
    private class User(val phone: String, val token: String, val id: Int, val nick: String)

    /** A user as the server knows them after signing in by phone on another device. */
    private fun register(phone: String): User {
        StandIn.post("sms/send", null, """{"phone":"$phone"}""")
        val info = StandIn.post("sms/login", null, """{"phone":"$phone","code":"${StandIn.smsCode(phone)}"}""")
        fun f(k: String) = Regex("\"$k\":\"?([^\",}]*)").find(info)!!.groupValues[1]
        return User(phone, f("token"), f("id").toInt(), f("nickName"))
    }

    /** Confirms the pop-up asking to delete, once it shows, and waits until it is gone. */
    private fun confirm() {
        waitFor { runCatching { view<android.view.View>(R.id.confirm_button) }.isSuccess }
        click(R.id.confirm_button)
        waitFor { runCatching { view<android.view.View>(R.id.confirm_button) }.isFailure }
    }

    private fun openMsgAndFri() = Robolectric.buildActivity(MsgAndFriActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MsgAndFriActivity::class.java)).setup().also { settle(300) }

    @Test
    fun aRequestAcceptedLetsFriendsWriteAndDelete() {
        val home = openMine()
        val aToken = home.loginByPhone("13800000041")
        val a = User("13800000041", aToken, AppSettings.userId, Regex("\"nickName\":\"([^\"]*)").find(StandIn.post("user/info", aToken))!!.groupValues[1])
        val b = register("13800000042")
        // A searches B by phone and asks to be friends.
        var screen = openMsgAndFri()
        click(R.id.add_friend)
        var add = screen.open<Activity>()
        view<EditText>(R.id.et_phone).setText(b.phone)
        click(R.id.tv_search)
        waitFor { allTexts().contains(b.nick) }
        click(R.id.btn_confirm)
        waitFor { StandIn.post("auth/friendAudit/list", b.token).contains("\"status\":1") }
        assertTrue(StandIn.post("auth/friendAudit/list", b.token).contains("\"status\":1"))

        // B, on this device now, accepts it.
        AppSettings.token = b.token
        AppSettings.userId = b.id
        screen = openMsgAndFri()
        click(R.id.add_friend)
        add = screen.open()
        waitFor { runCatching { view<android.view.View>(R.id.tv_agree) }.isSuccess }
        click(R.id.tv_agree)
        waitFor { StandIn.post("auth/friend/list", a.token).contains("\"id\":${b.id},") }
        assertTrue(StandIn.post("auth/friend/list", a.token).contains("\"id\":${b.id},"))
        add.finish()
        screen.resume()

        // A wrote first; B opens the conversation from the friends tab, reads it and answers.
        StandIn.post("auth/msg/send", a.token, """{"friendId":${b.id},"content":"hello from A"}""")
        click(R.id.friend_tab)
        waitFor { texts(screen.get().window.decorView).contains(a.nick) }
        tapText(a.nick, listOf(screen.get().window.decorView))
        val chat = screen.open<Activity>()
        waitFor { texts(chat.window.decorView).contains("hello from A") }
        assertTrue(texts(chat.window.decorView).contains("hello from A"))
        // Shown is read: the server counts it unread no more.
        waitFor { StandIn.post("auth/getUnprocessedCount", b.token).contains("\"msgCount\":0") }
        assertTrue(StandIn.post("auth/getUnprocessedCount", b.token).contains("\"msgCount\":0"))
        view<EditText>(R.id.input).setText("hello from B")
        click(R.id.send)
        // Sent: the input is cleared and the reloaded conversation shows it.
        waitFor { view<EditText>(R.id.input).text.isEmpty() && texts(chat.window.decorView).contains("hello from B") }
        assertTrue(StandIn.post("auth/msg/detail", a.token, """{"friendId":${b.id}}""").contains("hello from B"))
        chat.finish()
        screen.resume()
        settle(500)

        // B deletes the conversation, then the friend.
        click(R.id.message_tab)
        waitFor { texts(screen.get().window.decorView).contains("hello from B") }
        tapText(screen.get().getString(R.string.delete), listOf(screen.get().window.decorView))
        confirm()
        waitFor { StandIn.post("auth/msg/list", b.token).contains("\"data\":[]") }
        assertTrue(StandIn.post("auth/msg/list", b.token).contains("\"data\":[]"))
        assertFalse(StandIn.post("auth/msg/list", a.token).contains("\"data\":[]"))
        click(R.id.friend_tab)
        tapText(screen.get().getString(R.string.delete), listOf(screen.get().window.decorView))
        confirm()
        waitFor { StandIn.post("auth/friend/list", a.token).contains("\"data\":[]") }
        assertTrue(StandIn.post("auth/friend/list", b.token).contains("\"data\":[]"))
        waitFor { !texts(screen.get().window.decorView).contains(a.nick) }
        assertFalse(texts(screen.get().window.decorView).contains(a.nick))
    }
}
