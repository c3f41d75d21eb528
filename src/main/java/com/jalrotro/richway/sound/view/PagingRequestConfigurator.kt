package com.jalrotro.richway.sound.view

import com.drake.brv.PageRefreshLayout
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import r3.b_2

class PagingRequestConfigurator(
    private val fragment: MessageSoundListFragment,
    private val refreshLayout: PageRefreshLayout
) : Function1<b_2, Unit> {
    override fun invoke(p1: b_2) {
        // Fixed page size of 30, with current read from refreshLayout.index each time a request is
        // built.
        addCommonBody(
            p1,
            "ringingType" to fragment.getTabTypeCodeOf(),
            "typeId" to fragment.getTypeIdOf(),
            "size" to 30,
            "current" to refreshLayout.index
        )
    }
}
