/*
 * Adds four fields to each paging request body: the fragment's tab type code and type id, a fixed
 * size of 30, and the refresh layout's index as current.
 */
package com.jalrotro.richway.sound.view

import com.drake.brv.PageRefreshLayout
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.drake.net.request.BodyRequest

class PagingRequestConfigurator(
    private val fragment: MessageSoundListFragment,
    private val refreshLayout: PageRefreshLayout
) : Function1<BodyRequest, Unit> {
    override fun invoke(request: BodyRequest) {
        request.addCommonBody(
            "ringingType" to fragment.getTabTypeCodeOf(),
            "typeId" to fragment.getTypeIdOf(),
            "size" to 30,
            "current" to refreshLayout.index
        )
    }
}
