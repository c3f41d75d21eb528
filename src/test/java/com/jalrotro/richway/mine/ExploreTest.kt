package com.jalrotro.richway.mine

import android.app.Activity
import android.widget.EditText
import app.kvstore.AppSettings
import com.jalrotro.richway.base.BaseActivity
import com.jalrotro.richway.ui.activity.HomeActivity
import com.xcs.ttwallpaper.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(StandInRunner::class)
class ExploreTest {
    fun step(name: String, block: () -> Unit) {
        try { block(); settle(); println("STEP $name: " + windows().lastOrNull()?.let { texts(it) }) }
        catch (e: Throwable) { println("STEP $name FAILED: $e"); e.printStackTrace(System.out) }
    }
    fun start(c: Class<out Activity>, i: android.content.Intent? = null): Activity {
        var a: Activity? = null
        step("start ${c.simpleName}") { a = (if (i == null) Robolectric.buildActivity(c) else Robolectric.buildActivity(c, i)).setup().get() }
        return a!!
    }
    @Test
    fun explore() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setPackagesForUid(android.os.Process.myUid(), app.packageName)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO)
        val homeC = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeC.get()
        settle()
        step("mine") { click(R.id.mineView) }
        click(R.id.user_lay)
        val login = home.next<Activity>()
        step("agreeDlg") { click(R.id.login_phone_bg) }
        step("agree") { click(R.id.tv_confirm) }
        step("phone") { click(R.id.login_phone_bg) }
        step("code") { view<EditText>(R.id.edt_phone).setText("13800000001"); click(R.id.get_code) }
        step("login") { view<EditText>(R.id.edt_code).setText(StandIn.smsCode("13800000001")); click(R.id.tv_login) }
        println("FINISHING ${login.isFinishing} token=${AppSettings.token}")
        step("home") { homeC.pause().resume() }
        println("USERNAME " + home.findViewById<android.widget.TextView>(R.id.tv_username).text + " counts=" + texts(home.findViewById(R.id.collect_lay)))
        val us = start(com.jalrotro.richway.mine.other.UserSettingActivity::class.java)
        step("name") { view<EditText>(R.id.edt_name).setText("Neo"); click(R.id.tv_finish) }
        println("SERVER user: " + StandIn.post("user/info", AppSettings.token))
        val sug = start(com.jalrotro.richway.mine.other.SuggestActivity::class.java)
        step("sug-empty") { click(R.id.tv_post_2) }
        step("sug") { view<EditText>(R.id.et_content).setText("more wallpapers"); settle(); click(R.id.tv_post) }
        println("REPORTS " + StandIn.reports())
        start(com.jalrotro.richway.mine.other.CommonQuestionActivity::class.java)
        start(com.jalrotro.richway.mine.other.AboutUsActivity::class.java)
        start(com.jalrotro.richway.mine.contribute.ContributeActivity::class.java)
        step("contrib-pick") { click(R.id.img_sel) }
        println("NEXT " + shadowOf(app).nextStartedActivity)
        step("contrib-result") {
            val f = java.io.File(app.cacheDir, "pick.png"); f.writeBytes(java.io.File("stubs/server/data/files/avatar.png").readBytes())
            val m = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(app, f.path)
            m.realPath = f.path
            com.luck.picture.lib.config.SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(m))
        }
        step("contrib-name") { view<EditText>(R.id.et_name).setText("Sea"); settle(); click(R.id.tv_post) }
        println("UPLOADS " + java.net.URL(StandIn.server.baseUrl() + "uploads").readText())
        start(com.jalrotro.richway.mine.collect.MyCollectActivity::class.java, com.jalrotro.richway.mine.collect.MyCollectActivity.createIntent(home, com.jalrotro.richway.mine.collect.MyCollectActivity.OpenType.TO_MY_FONT))
        start(com.jalrotro.richway.mine.setting.PermissionManageActivity::class.java)
        start(com.jalrotro.richway.mine.setting.PermissionManage2Activity::class.java)
        val mem = start(com.jalrotro.richway.member.ui.MemberDetailActivity::class.java)
        step("pay") { (mem as com.jalrotro.richway.member.ui.MemberDetailActivity).binding.btnConfirm.performClick() }
        println("ORDERS " + StandIn.orders() + " member=" + AppSettings.isMember)
        val set = start(com.jalrotro.richway.mine.setting.SettingActivity::class.java)
        step("logoff") { click(R.id.lin_del_user) }
        step("logoff-confirm") { click(R.id.tv_single_confirm) }
        println("AFTER LOGOFF token=${AppSettings.token} finishing=${set.isFinishing}")
    }
}
