package data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.kvstore.AppSettings
import com.jalrotro.richway.net.latest.model.UserInfo

/** The signed-in user as the login stored it (AddFriendActivity copies its phone). */
object UserManager {
    val userInfo: LiveData<UserInfo?> get() = MutableLiveData(AppSettings.userInfo.takeIf { AppSettings.token.isNotEmpty() })
}
