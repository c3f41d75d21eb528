package member

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The choices of the membership screen: the plan (0 permanent, 1 and 2 the shorter plans) and the
 * pay channel (0 and 1).
 */
class MemberInfo : ViewModel() {
    val selectedIndex = MutableLiveData(0)
    val payWay = MutableLiveData(0)

    /** The plan, as the layout reads it. */
    val firstStatus: MutableLiveData<Int> get() = selectedIndex

    /** The pay channel, as the layout reads it. */
    val secondStatus: MutableLiveData<Int> get() = payWay

    fun selectType(index: Int) {
        selectedIndex.value = index
    }

    fun selectDuration(index: Int) {
        payWay.value = index
    }
}
