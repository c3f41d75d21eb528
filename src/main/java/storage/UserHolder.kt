package storage

import androidx.lifecycle.MutableLiveData
import com.jalrotro.richway.net.api.UserInfoApi

/** The user RegisterService registered, for screens that observe it. */
object UserHolder {
    val userInfo = MutableLiveData<UserInfoApi.UserInfo?>()
}
