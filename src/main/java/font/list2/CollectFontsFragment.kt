/*
 * Shows the user's collected fonts in a two-column grid fed by a paged refresh layout. initView
 * wires the adapter, the empty state and the refresh handler, which posts to
 * unifiedFont/getCollect with a page size of 20 and the current page index. Because onResume
 * refreshes, the list reloads each time the fragment resumes. Tapping a font opens its detail
 * activity, while the empty-state button sets the home screen's font tab flow and finishes the
 * activity.
 */
package font.list2

import android.widget.TextView
import app.base.BaseBindingFragment
import app.ui.binding.FragmentCollectFontsListBinding
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scope
import com.jalrotro.richway.font.activity.FontDetailActivity
import com.jalrotro.richway.font.model.FontListModel
import com.jalrotro.richway.font.model.FontModel
import com.jalrotro.richway.net.latest.interceptor.addCommonBody
import com.jalrotro.richway.ui.activity.HomeActivity
import com.xcs.ttwallpaper.R
import font.list.bindFontItem
class CollectFontsFragment : BaseBindingFragment<FragmentCollectFontsListBinding>() {

    override fun initView() {

        binding.recyclerView.grid(2).setup {
            addType<FontModel>(R.layout.item_font)
            onBind {
                bindFontItem()
            }
            onClick(R.id.item_root) {
                startActivity(FontDetailActivity.createIntent(requireContext(), getModel()))
            }
        }

        binding.refreshLayout.onEmpty {
            val clickButton = findViewById<TextView>(R.id.tv_to_other)
            clickButton.text = "去看看"
            // Ignores repeated clicks within 400 ms
            clickButton.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // The tag holds the last accepted click time, and a missing or non-Long tag counts
                // as 0. For example, with clicks at 1000 and 1300 ms the second is ignored, since
                // 300 is not over 400.
                val lastClickTime = clickButton.tag as? Long ?: 0L
                if(currentTime-lastClickTime >400){
                    clickButton.tag = currentTime
                    HomeActivity.fontTabFlow.value = true
                    requireActivity().finish()
                }
            }

            val emptyText = findViewById<TextView>(com.alex.gromore.R.id.tv_empty)
            emptyText.text = resources.getString(R.string.no_collect_font)
        }.onRefresh {

            scope {
                val resultData = Post<FontListModel>("unifiedFont/getCollect") {
                    addCommonBody("size" to 20, "current" to index)
                }.await()
                val records = resultData.records
                if (records != null) {
                    // The lambda reports whether more pages remain, so with pages = 3 it returns
                    // false at index 3 and loading more stops.
                    addData(records) {
                        index < resultData.pages
                    }
                } else {
                    showEmpty()
                }
            }

        }
    }

    override fun loadData() {

    }

    override fun onResume() {
        super.onResume()
        binding.refreshLayout.refresh()
    }
}
