package hooks

import app.push.UMPushHelper
import com.jalrotro.richway.manager.AttributeManager

/** What follows a registration: the same follow-ups the app's start-up runs after its own user/login. */
object RegisterHooks {
    fun onRegistered() {
        UMPushHelper.reportRegistrationToken()
        AttributeManager.instance.upload()
    }
}
