package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The sex choice of the sex screen: 0 nothing chosen yet, 1 boys, 2 girls.
 */
class SexViewModel : ViewModel() {
    val sex = MutableLiveData(0)

    fun selectSex(value: Int) {
        sex.value = value
    }
}
