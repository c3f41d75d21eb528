/*
 * Collects eCPM values and, once the configured count is reached, reports to AttributeManager when
 * their average meets the configured threshold. A coroutine loop re-runs the check on a configured
 * minute interval without adding a value. The list is held in this singleton and shared by the
 * loop and direct callers.
 */
package app.ad

import android.util.Log
import app.binding.scope
import app.kvstore.AppSettings
import com.jalrotro.richway.manager.AttributeManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//根据配置记录广告eCPM
object AdValueManager {
    private var job: Job? = null
    private val ecpmList: MutableList<Double> = mutableListOf()
    //开启计时器 循环检测ecpm
    fun setAdValueLooper(){
        // Starts the loop only once; later calls do nothing while the job field is set.
        if (job == null) {
            job = scope.launch {
                while (true) {
                    val time = AppSettings.instance.config.ascribe_interval_time
                    //开启归因回收计时器
                    delay(time * 60 * 1000L)
                    recordAdValue(null)
                }
            }
        }
    }
    //记录广告ecpmList
    fun recordAdValue(eCPM: Double?) {
        if (eCPM != null) {
            ecpmList.add(eCPM)
        }
        Log.d("AdValueManager", "uploadAdValue: $eCPM")
        val config = AppSettings.instance.config
        if (config.ascribe_ad_show_times <= ecpmList.size) {
            // Averages the whole list, not only the first ascribe_ad_show_times entries; with a
            // count of 3 and values 2, 4, 6 and 8, the mean 5 is compared.
            if (ecpmList.average() >= config.ascribe_ad_ecpm) {
                //满足配置，触发ecpm上传
                AttributeManager.instance.keyBehavior(config.ascribe_ad_show_times, config.ascribe_ad_ecpm)
                //移除已统计的记录
                ecpmList.subList(0, config.ascribe_ad_show_times).clear()
            }
        }
    }
}
