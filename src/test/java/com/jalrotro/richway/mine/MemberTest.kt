package com.jalrotro.richway.mine

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.kvstore.AppSettings
import app.material.MaterialUnlocker
import com.jalrotro.richway.member.ui.MemberDetailActivity
import com.xcs.ttwallpaper.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.jalrotro.richway.start.StandInRunner

/** Membership on the billing stand-in, which never takes a payment. */
@RunWith(StandInRunner::class)
class MemberTest {
    @Test
    fun buyingOnTheMemberScreenEndsCancelledAndUnpaid() {
        val home = openMine()
        home.loginByPhone("13800000031")
        click(R.id.member_lay)
        val member = home.open<MemberDetailActivity>()
        val finger = com.jalrotro.richway.start.StandIn
        finger.touch("binding_3") // the middle plan
        assertEquals(1, member.binding.mMember!!.firstStatus.value)
        finger.touch("pay_tv")
        waitFor { allTexts().any { it.contains(member.getString(R.string.pay_result_cancel)) } }
        assertTrue(allTexts().any { it.contains(member.getString(R.string.pay_result_cancel)) })
        assertFalse(AppSettings.isMember)
        assertFalse(member.isFinishing)
        // The server made the order and, told of the cancel, holds it unpaid.
        waitFor { StandIn.orders().lastOrNull()?.contains("cancelled") == true }
        assertTrue(StandIn.orders().last(), StandIn.orders().last().contains("\"status\":\"cancelled\""))
    }

    @Test
    fun aMemberOnlyMaterialStaysLockedWithoutPaymentOrAd() {
        val home = openMine()
        home.loginByPhone("13800000032")
        val activity = home.get() as FragmentActivity
        AppSettings.hwFreeTimes = AppSettings.huaWeiFreeNumber2 // the free tries are used up
        var opened = 0
        MaterialUnlocker.openMaterial(activity, "1", "Neon wave", false, 1) { opened++ }
        settle(300)
        com.jalrotro.richway.start.StandIn.touch("dialog_member_btn") // pay: the billing stand-in cancels
        waitFor { allTexts().any { it.contains(activity.getString(R.string.pay_result_cancel)) } }
        MaterialUnlocker.openMaterial(activity, "1", "Neon wave", false, 1) { opened++ }
        settle(300)
        com.jalrotro.richway.start.StandIn.touch("dialog_ad_btn") // watch an ad: none is served
        settle(1000)
        assertEquals(0, opened)
        assertFalse(AppSettings.isMember)

        // A member (set here, by the test) opens it at once.
        AppSettings.isMember = true
        MaterialUnlocker.openMaterial(activity, "1", "Neon wave", false, 1) { opened++ }
        assertEquals(1, opened)
    }
}
