/*
 * Hosts a message fragment and a friend fragment in one container and switches between them.
 * Either tab click, or a true value on one of the two companion LiveData events, shows a fragment.
 * The same step calls switchTab, which recolors the tab labels and swaps their icons. Both
 * fragments are added once in bindObservers before any switch, and the message tab is selected
 * first.
 */
package com.jalrotro.richway.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.jalrotro.richway.base.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.xcs.ttwallpaper.R
import databinding.MsgAndFriBinding
import fragments.FriendFragment
import fragments.MessageFragment
import app.binding.FragmentSwitcher

class MsgAndFriActivity : BaseActivity<MsgAndFriBinding>() {


    companion object Companion {

        /**
         * These are shared by every instance, so any code can post true to switch tabs, while
         * false is ignored. LiveData hands its last value to a new observer, so a true left from
         * earlier is applied again when observation starts.
         */
        var showMessageEvent: MutableLiveData<Boolean> = MutableLiveData()
        var showFriendEvent: MutableLiveData<Boolean> = MutableLiveData()
    }

    private val messageFragment: MessageFragment by lazy { MessageFragment() }
    private val friendFragment: FriendFragment by lazy { FriendFragment() }

    fun bindObservers() {
        // Both fragments have to be added before any showFragment call can reveal one of them.
        FragmentSwitcher.addFragments(this, binding.container.id, 0, messageFragment, friendFragment)
        // The message tab is the initial selection.
        switchTab(messageFragment)
        binding.messageTab.setOnClickListener {
            FragmentSwitcher.showFragment(this, messageFragment)
            switchTab(messageFragment)
        }
        binding.friendTab.setOnClickListener {
            FragmentSwitcher.showFragment(this, friendFragment)
            switchTab(friendFragment)
        }
        showMessageEvent.observe(this) {
            if(it) {
                FragmentSwitcher.showFragment(this, messageFragment)
                switchTab(messageFragment)
            }
        }
        showFriendEvent.observe(this) {
            if (it) {
                FragmentSwitcher.showFragment(this, friendFragment)
                switchTab(friendFragment)
            }
        }
    }

    /**
     * Only restyles the two tabs; the fragment shown is changed separately through
     * FragmentSwitcher. Any fragment other than the two held here leaves the tabs unchanged.
     */
    fun switchTab(fragment: Fragment) {
        if (fragment == messageFragment) {
            binding.friendTab.setTextColor(getColor(R.color.grey_color2))
            binding.messageTab.setTextColor(getColor(R.color.green_color1))
            binding.friendTab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myfriend_icon_nor, 0, 0, 0)
            binding.messageTab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_message_icon_sel, 0, 0, 0)
        } else if (fragment == friendFragment) {
            binding.friendTab.setTextColor(getColor(R.color.blue_color5))
            binding.messageTab.setTextColor(getColor(R.color.grey_color2))
            binding.friendTab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.myfriend_icon_sel, 0, 0, 0)
            binding.messageTab.setCompoundDrawablesWithIntrinsicBounds(R.drawable.my_message_icon_nor, 0, 0, 0)
        }
    }

    // Deliberately saves no instance state
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(binding.titleBar).init()
        binding.back.setOnClickListener { finish() }
        binding.addFriend.setOnClickListener {
            startActivity(Intent(this, AddFriendActivity::class.java))
        }
        // Runs after the click listeners are set, so the tab wiring and the event observers are
        // the last setup step.
        bindObservers()
    }

}
