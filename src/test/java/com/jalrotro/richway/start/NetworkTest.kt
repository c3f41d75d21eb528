package com.jalrotro.richway.start

import app.kvstore.AppInitializer
import app.kvstore.AppSettings
import app.kvstore.RemoteConfig
import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.net.latest.model.UserInfo
import com.jalrotro.richway.net.latest.model.WallpaperModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The app's two network stacks against the stand-in server. */
@RunWith(StandInRunner::class)
class NetworkTest {

    @Before
    fun setUp() = StandIn.firstRun()

    /** What the app fetches at start lands in its settings, as AppInitializer stores it. */
    @Test
    fun configAndLoggedInUserAreStored() {
        AppInitializer.fetchConfig()
        AppInitializer.fetchUserInfo()
        StandIn.waitFor("config and user") { RemoteConfig.config.into_interval != null && AppSettings.userInfo.id != 0 }
        assertEquals(60, RemoteConfig.config.into_interval)
        assertTrue(RemoteConfig.config.adConfigs.any { it.adSpace == "open" })
        assertEquals(AppSettings.userId, AppSettings.userInfo.id)
        assertTrue(AppSettings.userInfo.token.isNotEmpty())
    }

    /** An envelope errorCode other than "0" (here: no such wallpaper) ends in the converter's ResponseException. */
    @Test
    fun errorCodeTakesTheConvertersErrorPath() {
        val error = runCatching {
            runBlocking { Post<WallpaperModel>("wallpaper/getById") { addCommonBody("id" to 999_999) }.await() }
        }.exceptionOrNull()
        assertTrue("$error", error is ResponseException)
        assertEquals("404", (error as ResponseException).tag)
    }

    /** A stale token gets HTTP 406: TokenInterceptor drops it and sends the request again without it, so the user's info still loads. */
    @Test
    fun staleTokenIsDropped() {
        AppInitializer.fetchUserInfo()
        StandIn.waitFor("the user") { AppSettings.userInfo.id != 0 }
        val user = AppSettings.userInfo.id
        AppSettings.userInfo = UserInfo()
        AppSettings.token = "stale-token"
        AppInitializer.fetchUserInfo()
        StandIn.waitFor("the user's info again") { AppSettings.userInfo.id != 0 }
        assertEquals(user, AppSettings.userInfo.id)
        assertEquals("", AppSettings.token)
    }
}
