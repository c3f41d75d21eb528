package tracker

import app.binding.UmEventReporter
import com.jalrotro.richway.utils.PageViewModel

/** Page views of the older screens, reported as the other screens report theirs. */
object PageTracker {
    fun onDetailOpened() = UmEventReporter.reportPageView(PageViewModel("壁纸详情", ""))
}
