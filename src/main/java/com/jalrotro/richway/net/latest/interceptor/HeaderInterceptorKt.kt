/*
 * Builds a JSON request body from fixed app and device fields merged with the caller's pairs, and
 * supplies the device id that the aid field uses.
 */
@file:JvmName("HeaderInterceptorKt")

package com.jalrotro.richway.net.latest.interceptor

import android.annotation.SuppressLint
import android.provider.Settings

import com.google.gson.Gson
import com.jalrotro.richway.App

import java.util.UUID

import okhttp3.RequestBody.Companion.toRequestBody

import com.drake.net.request.MediaConst
import com.drake.net.request.BodyRequest

import app.binding.RomUtils
import app.kvstore.AppSettings

fun BodyRequest.addCommonBody(
    vararg body: Pair<String, Any?>
) {
    // Defaults sent with each body; a caller pair with the same key replaces the default value.
    val map = mutableMapOf<String, Any?>(
        "channel" to 4,
        "phoneBrand" to RomUtils.getRomId(),
        "package" to App.context.packageName,
        "version" to "34",
        "version_name" to "2.1.2",
        "aid" to getDeviceId(),
        "userId" to AppSettings.userId2
    )
    for (kv in body) {
        val value = kv.second
        // Null values are skipped, so they neither add a key nor clear a default, e.g. "userId" to
        // null still sends AppSettings.userId2.
        if (value != null) {
            map[kv.first] = value
        }
    }
    val json = Gson().toJson(map)
    this.body = json.toRequestBody(MediaConst.JSON)
}

@SuppressLint("HardwareIds")
fun getDeviceId(): String {
    // Until privacy consent is given, aid is sent as an empty string.
    if (!AppSettings.privacyAgreed) {
        return ""
    }
    var id = ""
    try {
        id = Settings.Secure.getString(App.context.contentResolver, Settings.Secure.ANDROID_ID)
        // When ANDROID_ID is empty, a new random UUID is made on each call, so it is not stable
        // across requests; any exception leaves id as the empty string.
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString()
        }
    } catch (e: Exception) {
    }
    return id
}
