package com.jalrotro.richway.start

import org.robolectric.RobolectricTestRunner

/**
 * Robolectric's runner with the stand-in server: before the first test of the JVM creates the app,
 * the server is started on a free port of 127.0.0.1 and its URL is handed to the app through its
 * host setting, the system property api.host (read once, when the app first uses Api).
 */
class StandInRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        init {
            if (System.getProperty("api.host") == null) {
                System.setProperty("api.host", server.StandInServer.start(0).baseUrl())
            }
        }
    }
}
