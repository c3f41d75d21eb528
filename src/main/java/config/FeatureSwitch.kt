package config

import app.ad.AdManager
import app.ad.AdScene

/** Whether an ad place is switched on in the ad config (SearchActivity's native-ad card). */
object FeatureSwitch {
    fun isOn(scene: AdScene) = AdManager.isAdEnabled(scene)
}
