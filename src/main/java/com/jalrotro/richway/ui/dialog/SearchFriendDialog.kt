/*
 * Shows a found user's nickname, phone and avatar in a popup that an outside tap cannot close. The
 * user comes in through the constructor and is written to the views in onViewCreated. Confirm runs
 * the setListener callback and then dismisses, and close only dismisses.
 */
package com.jalrotro.richway.ui.dialog

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper
import com.bumptech.glide.Glide
import com.jalrotro.richway.net.api.UserInfoApi
import com.xcs.ttwallpaper.R
import databinding.DialogSearchFriendBinding
import razerdp.basepopup.BasePopupWindow
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class SearchFriendDialog(context: Context,private val userInfo: UserInfoApi.UserInfo) : BasePopupWindow(context) {

    lateinit var binding: DialogSearchFriendBinding
    private lateinit var listener :() -> Unit

    init {
        setContentView(R.layout.dialog_search_friend)
        setOutSideDismiss(false)
    }

    /**
     * setListener must have been called before this runs, since listener is an unset lateinit
     * until then.
     */
    private fun onConfirmClicked(view: View) {
        listener()
        dismiss()
    }
    private fun onCloseClicked(view: View) {
        dismiss()
    }

    override fun onViewCreated(contentView: View) {
        binding = DialogSearchFriendBinding.bind(contentView)
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
        binding.btnClose.setOnClickListener(::onCloseClicked)
        binding.tvNickName.text = userInfo.nickName
        binding.tvPhone.text = userInfo.phone
        // The avatar is loaded with Glide and cropped to rounded corners of 29dp, converted with
        // the system display metrics. At density 2.0 that gives 58px, and any fraction is dropped.
        Glide.with(context)
            .load(userInfo.headImg)
            .transform(RoundedCorners(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    29f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            ))
            .into(binding.ivAvatar)
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig()).toDismiss()
    }
}
