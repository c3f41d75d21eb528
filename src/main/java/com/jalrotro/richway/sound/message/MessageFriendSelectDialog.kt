/*
 * Shows a bottom-sliding popup where the user decides whether a sound model applies to all WeChat
 * and QQ message contacts, to a typed list of contacts per platform, or to neither, and passes
 * that choice to the `using` callback. onViewCreated binds the views, restores modes and number
 * lists from AppSettings when settingState is 2, attaches the two mutable lists to flexbox lists
 * and then wires every tap in addOnClickListener. wechatMode and qqMode (0 neither, 1 all, 2
 * designated) are shared by the click handlers, the selection updaters and confirm. A play-state
 * flow drives the preview row, and keyboard changes either animate a top margin or resize the
 * content depending on API level.
 */
package com.jalrotro.richway.sound.message

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import audio.AudioListPlayerUtils
import com.bumptech.glide.Glide
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalrotro.richway.sound.model.MessageSoundSetting
import com.jalrotro.richway.sound.model.SoundModel
import com.xcs.ttwallpaper.R
import app.ui.binding.FriendSelectDialogBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.binding.DrawableRequestListener
import kotlinx.coroutines.flow.FlowCollector
import app.kvstore.ActivityTracker
import app.kvstore.AppSettings
import razerdp.basepopup.BasePopupFlag
import razerdp.basepopup.BasePopupWindow
import app.ui2.ToastUtils
import java.lang.reflect.Modifier

/**
 * `using` receives this popup, both modes, a flag that is true only from the save-changes button,
 * and the live wechatNumbers and qqNumbers lists rather than copies; `cancelUse` runs after the
 * popup is dismissed.
 */
class MessageFriendSelectDialog(
    context: Context,
    val type: Int,
    val slot: Int,
    val model: SoundModel,
    private val using: (BasePopupWindow, Int, Int, Boolean, MutableList<String>, MutableList<String>) -> Unit,
    val cancelUse: () -> Unit,
) : BasePopupWindow(context) {

    /**
     * Assigned in onViewCreated; the click handlers, the keyboard listener and PlayStateListener
     * all read it, so none of them may run before the view is created.
     */
    private lateinit var binding: FriendSelectDialogBinding
    /**
     * Shared with rvWechat as its models list, so every add or remove here must be followed by the
     * matching adapter notify call; the add button refuses new entries once the list holds 9.
     */
    private val wechatNumbers = mutableListOf<String>()
    private val qqNumbers = mutableListOf<String>()
    /**
     * Both modes start at 1, so a popup whose model is not in settingState 2 opens with "all"
     * selected for both platforms.
     */
    private var wechatMode = 1
    private var qqMode = 1
    /**
     * Set to true once this popup starts a preview and never cleared; onDismiss checks it before
     * stopping the player.
     */
    private var playing = false

    init {
        setContentView(R.layout.dialog_message_friend_select)
        setOutSideDismiss(false)
        setKeyboardAdaptive(true)
        setOverlayStatusbarMode(BasePopupFlag.OVERLAY_MASK)
        setKeyboardAdaptionMode(655360)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = FriendSelectDialogBinding.bind(contentView)
        // settingState 2 switches the title, hides the sure button and shows the change group, and
        // it is the only case in which saved settings are restored below.
        binding.tvTitle.text = context.getString(if (model.settingState == 2) R.string.dialog_sound_message_title1 else R.string.dialog_sound_message_title)
        binding.playVip.visibility = if (model.vipFlag) View.VISIBLE else View.GONE
        binding.playTitle.text = model.ringingName
        binding.playContent.text = model.ringingDescribe
        binding.playContent1.text = model.ringingDescribe
        val playImg = binding.playImg
        val request = Glide.with(playImg).load(model.imgUrl)
            .placeholder(R.drawable.app_logo).listener(DrawableRequestListener(playImg))
        // The transform is applied to the same request that is then loaded; the corner radius is
        // 10 dp in pixels from the system display metrics, e.g. 30 px at density 3.
        request.transform(
            CenterCrop(),
            RoundedCorners(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics).toInt())
        )
        request.into(playImg)
        binding.tvSure.visibility = if (model.settingState == 2) View.GONE else View.VISIBLE
        binding.changeGroup.visibility = if (model.settingState == 2) View.VISIBLE else View.GONE
        if (model.settingState == 2) {
            // Restoration: if the "all" setting's url equals this model's ringing url the mode is
            // 1; otherwise the per-contact JSON list is parsed and the names of entries with a
            // matching url are collected, giving mode 2 with those names, or 0 when none match or
            // parsing throws and the list falls back to empty.
            wechatMode = if (AppSettings.messageWechatAllSetting.url == model.ringingUrl) {
                1
            } else {
                Gson()
                val settings: List<MessageSoundSetting> = try {
                    Gson().fromJson(AppSettings.messageWechatSetting, WechatSettingsTypeToken().type)
                } catch (e: Exception) {
                    ArrayList()
                }
                val numbers = settings
                    .mapNotNull { if (it.url == model.ringingUrl) it.name else null }
                if (numbers.isNotEmpty()) {
                    wechatNumbers.addAll(numbers)
                    2
                } else {
                    0
                }
            }
            // Same restoration as for WeChat, using the QQ settings and qqNumbers.
            qqMode = if (AppSettings.messageQqAllSetting.url == model.ringingUrl) {
                1
            } else {
                Gson()
                val settings: List<MessageSoundSetting> = try {
                    Gson().fromJson(AppSettings.messageQqSetting, QqSettingsTypeToken().type)
                } catch (e: Exception) {
                    ArrayList()
                }
                val numbers = settings
                    .mapNotNull { if (it.url == model.ringingUrl) it.name else null }
                if (numbers.isNotEmpty()) {
                    qqNumbers.addAll(numbers)
                    2
                } else {
                    0
                }
            }
        }
        // Runs after restoration so the selected buttons, input areas and counters show the
        // restored modes and list sizes.
        updateWechatSelection()
        updateQqSelection()
        updateWechatCount()
        updateQqCount()
        binding.rvWechat.layoutManager = FlexboxLayoutManager(context)
        binding.rvWechat.setup {
            // Register the input item layout for String models
            if (Modifier.isInterface(String::class.java.modifiers)) {
                interfacePool[String::class] = { R.layout.item_message_friend_input }
            } else {
                typePool[String::class] = { R.layout.item_message_friend_input }
            }
            onClick(R.id.item_delete) {
                // Removes the first string equal to the clicked item's model, then notifies at its
                // position; the removal must come first so the adapter and list stay the same
                // size.
                wechatNumbers.remove(getModel<String>())
                updateWechatCount()
                notifyItemRemoved(modelPosition)
            }
        }.models = wechatNumbers
        binding.rvQq.layoutManager = FlexboxLayoutManager(context)
        binding.rvQq.setup {
            // Register the input item layout for String models
            if (Modifier.isInterface(String::class.java.modifiers)) {
                interfacePool[String::class] = { R.layout.item_message_friend_input }
            } else {
                typePool[String::class] = { R.layout.item_message_friend_input }
            }
            onClick(R.id.item_delete) {
                qqNumbers.remove(getModel<String>())
                updateQqCount()
                notifyItemRemoved(modelPosition)
            }
        }.models = qqNumbers
        addOnClickListener()
        // The collection is scoped to the content view's lifecycle; each emitted Boolean goes
        // through PlayStateListener.
        contentView.scopeNetLife {
            AudioListPlayerUtils.getPlayingState().collect(PlayStateListener(this@MessageFriendSelectDialog))
        }
    }

    private fun addOnClickListener() {
        // Every handler keeps its last accepted tap time in the view's tag; a tap within 400 ms of
        // that is ignored, and the first tap passes because a missing tag counts as 0.
        binding.ivClose.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now.minus(it.tag as? Long ?: 0L) > 400) {
                it.tag = now
                clearFocusAndHideKeyboard()
                dismiss()
            }
        }
        binding.playBg.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now.minus(it.tag as? Long ?: 0L) > 400) {
                it.tag = now
                // Keys have the form type_slot_id; tapping stops playback when this model is the
                // item now playing, otherwise it marks this popup as having played and starts this
                // model.
                if (AudioListPlayerUtils.isPlaying() && AudioListPlayerUtils.getCurrentKey() == "${type}_${slot}_${model.id}") {
                    AudioListPlayerUtils.stopIfPlaying()
                } else {
                    playing = true
                    AudioListPlayerUtils.playAt(type, slot, model.id)
                }
            }
        }
        binding.tvWechatAll.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now.minus(it.tag as? Long ?: 0L) > 400) {
                it.tag = now
                // Keeps at least one platform selected: with QQ at 0 a tap only sets WeChat to 1,
                // otherwise it toggles 1 and 0; e.g. QQ 1 and WeChat 1, a tap gives WeChat 0 and
                // the next gives 1 again.
                if (qqMode == 0 && wechatMode == 1) return@setOnClickListener
                wechatMode = if (qqMode == 0) 1 else if (wechatMode == 1) 0 else 1
                updateWechatSelection()
                resetInputFocus()
            }
        }
        binding.tvWechatDesignation.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now.minus(it.tag as? Long ?: 0L) > 400) {
                it.tag = now
                // Same rule for the designated option; when it becomes 2 the WeChat input is
                // focused and the keyboard is requested, otherwise focus is reset.
                if (qqMode == 0 && wechatMode == 2) return@setOnClickListener
                wechatMode = if (qqMode == 0) 2 else if (wechatMode == 2) 0 else 2
                updateWechatSelection()
                if (wechatMode == 2) {
                    binding.etWechatInput.requestFocus()
                    showSoftInput(binding.etWechatInput)
                } else {
                    resetInputFocus()
                }
            }
        }
        binding.tvQqAll.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now.minus(it.tag as? Long ?: 0L) > 400) {
                it.tag = now
                // QQ mirror of the WeChat "all" rule, so these handlers never set both modes to 0.
                if (wechatMode == 0 && qqMode == 1) return@setOnClickListener
                qqMode = if (wechatMode == 0) 1 else if (qqMode == 1) 0 else 1
                updateQqSelection()
                resetInputFocus()
            }
        }
        binding.tvQqDesignation.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now.minus(it.tag as? Long ?: 0L) > 400) {
                it.tag = now
                if (wechatMode == 0 && qqMode == 2) return@setOnClickListener
                qqMode = if (wechatMode == 0) 2 else if (qqMode == 2) 0 else 2
                updateQqSelection()
                if (qqMode == 2) {
                    binding.etQqInput.requestFocus()
                    showSoftInput(binding.etQqInput)
                } else {
                    resetInputFocus()
                }
            }
        }
        binding.tvWechatAdd.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now.minus(it.tag as? Long ?: 0L) > 400) {
                it.tag = now
                // Checks in order: blank text, trimmed text already in the list, list already at
                // 9; a toast is shown only if a front activity exists, and a valid entry is added
                // trimmed.
                if (binding.etWechatInput.text.toString().isBlank()) {
                    ActivityTracker.frontActivity?.let { activity -> ToastUtils.showActivityResToast(activity, R.string.dialog_message_input_no_input) }
                } else if (wechatNumbers.contains(binding.etWechatInput.text.toString().trim())) {
                    ActivityTracker.frontActivity?.let { activity -> ToastUtils.showActivityResToast(activity, R.string.dialog_message_input_repeat) }
                } else if (wechatNumbers.size >= 9) {
                    ActivityTracker.frontActivity?.let { activity -> ToastUtils.showActivityResToast(activity, R.string.dialog_message_input_exceed) }
                } else {
                    wechatNumbers.add(binding.etWechatInput.text.toString().trim())
                    // The entry was appended, so the inserted position is the last index, e.g.
                    // index 2 when the list now holds 3.
                    binding.rvWechat.adapter?.notifyItemInserted(wechatNumbers.size - 1)
                    updateWechatCount()
                    binding.etWechatInput.setText("")
                }
            }
        }
        binding.tvQqAdd.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now.minus(it.tag as? Long ?: 0L) > 400) {
                it.tag = now
                // QQ copy of the WeChat add checks, against qqNumbers.
                if (binding.etQqInput.text.toString().isBlank()) {
                    ActivityTracker.frontActivity?.let { activity -> ToastUtils.showActivityResToast(activity, R.string.dialog_message_input_no_input) }
                } else if (qqNumbers.contains(binding.etQqInput.text.toString().trim())) {
                    ActivityTracker.frontActivity?.let { activity -> ToastUtils.showActivityResToast(activity, R.string.dialog_message_input_repeat) }
                } else if (qqNumbers.size >= 9) {
                    ActivityTracker.frontActivity?.let { activity -> ToastUtils.showActivityResToast(activity, R.string.dialog_message_input_exceed) }
                } else {
                    qqNumbers.add(binding.etQqInput.text.toString().trim())
                    binding.rvQq.adapter?.notifyItemInserted(qqNumbers.size - 1)
                    updateQqCount()
                    binding.etQqInput.setText("")
                }
            }
        }
        // The sure button confirms with playing false; save-changes below passes true.
        binding.tvSure.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now.minus(it.tag as? Long ?: 0L) > 400) {
                it.tag = now
                confirm()
            }
        }
        binding.tvCancelUse.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now.minus(it.tag as? Long ?: 0L) > 400) {
                it.tag = now
                // The popup is dismissed before cancelUse runs.
                dismiss()
                cancelUse()
            }
        }
        binding.tvSaveChanges.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now.minus(it.tag as? Long ?: 0L) > 400) {
                it.tag = now
                confirm(true)
            }
        }
        // The listener's rect and open flag are forwarded unchanged to onKeyboardChanged.
        setOnKeyboardChangeListener { rect, open ->
            onKeyboardChanged(rect, open)
        }
    }

    /**
     * The parameter shadows the playing field and is only forwarded to `using`.
     */
    private fun confirm(playing: Boolean = false) {
        // Rejects a designated selection with an empty list when the other platform is 0, or both
        // designated with both lists empty; e.g. WeChat 2 with no numbers and QQ 1 passes.
        if ((wechatMode == 2 && qqMode == 0 && wechatNumbers.isEmpty())||
            (wechatMode == 0 && qqMode == 2 && qqNumbers.isEmpty())||
            (wechatMode == 2 && qqMode == 2 && wechatNumbers.isEmpty() && qqNumbers.isEmpty())
        ) {
            ActivityTracker.frontActivity?.let { activity -> ToastUtils.showActivityResToast(activity, R.string.dialog_message_input_empty) }
            return
        }
        // confirm itself does not dismiss the popup; the callback receives it and decides.
        using(this, wechatMode, qqMode, playing, wechatNumbers, qqNumbers)
        clearFocusAndHideKeyboard()
    }

    /**
     * Selected state marks the active option, and the input area is shown only in designated mode.
     */
    private fun updateWechatSelection() {
        binding.tvWechatAll.isSelected = wechatMode == 1
        binding.tvWechatDesignation.isSelected = wechatMode == 2
        binding.wechatInputLay.visibility = if (wechatMode == 2) View.VISIBLE else View.GONE
    }

    private fun updateQqSelection() {
        binding.tvQqAll.isSelected = qqMode == 1
        binding.tvQqDesignation.isSelected = qqMode == 2
        binding.qqInputLay.visibility = if (qqMode == 2) View.VISIBLE else View.GONE
    }

    private fun updateWechatCount() {
        // The count string is filled with the list size, so it must be called after each add or
        // remove.
        binding.tvWechatInputNumber.text = context.getString(R.string.sound_message_input_number, wechatNumbers.size)
    }

    private fun updateQqCount() {
        binding.tvQqInputNumber.text = context.getString(R.string.sound_message_input_number, qqNumbers.size)
    }

    /**
     * If one platform is still designated, focus is cleared only from the other platform's input
     * and the keyboard stays; if both are designated nothing changes; if neither is, both lose
     * focus and the keyboard is hidden.
     */
    private fun resetInputFocus() {
        if (wechatMode == 2 || qqMode == 2) {
            if (wechatMode != 2)binding.etWechatInput.clearFocus()
            else if (qqMode != 2)binding.etQqInput.clearFocus()
        } else {
            clearFocusAndHideKeyboard()
        }
    }

    private fun onKeyboardChanged(rect: Rect, open: Boolean) {
        // The visible frame replaces the rect's contents; keyboard height is root height minus
        // visible bottom, e.g. 2000 − 1200 = 800 px.
        binding.root.getWindowVisibleDisplayFrame(rect)
        val keyboard = binding.root.height - rect.bottom
        // Only above API 28 is the root's top margin animated, over 300 ms when opening and 500 ms
        // when closing; older versions fix the content at half the root height while the keyboard
        // is open and return it to wrap content when it closes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (open) {
                animateMarginTop(binding.root, 0, keyboard, 300)
            } else {
                animateMarginTop(binding.root, keyboard, 0, 500)
            }
        } else {
            val params: ViewGroup.MarginLayoutParams = binding.contentView.layoutParams as ViewGroup.MarginLayoutParams
            if (open) {
                params.height = (binding.root.height * 0.5).toInt()
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            binding.contentView.layoutParams = params
        }
    }

    private fun animateMarginTop(view: View, start: Int, end: Int, duration: Long) {
        // Each frame's Int value is written to the view's top margin by applyAnimatedTopMargin.
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { animation: ValueAnimator ->
            applyAnimatedTopMargin(view, animation)
        }
        animator.duration = duration
        animator.start()
    }

    private fun applyAnimatedTopMargin(view: View, animation: ValueAnimator) {
        // The view's layout params must be MarginLayoutParams, or this cast throws; reassigning
        // them makes the view lay out again.
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = animation.animatedValue as Int
        view.layoutParams = params
    }

    private fun showSoftInput(view: View) {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a forced one.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun clearFocusAndHideKeyboard() {
        binding.etWechatInput.clearFocus()
        binding.etQqInput.clearFocus()
        // The content view's window token identifies the window whose keyboard is hidden.
        hideSoftInput(contentView)
    }

    private fun hideSoftInput(view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Receives play-state values from the player flow and applies them to the popup through its
     * binding.
     */
    private class PlayStateListener(private val dialog: MessageFriendSelectDialog) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            updatePlayState(value)
        }

        private suspend fun updatePlayState(playing: Boolean) {
            val binding = dialog.binding
            // A true value counts only when the current key is this model's, so playback of
            // another item shows the idle state.
            val isPlaying = playing && AudioListPlayerUtils.getCurrentKey() == "${dialog.type}_${dialog.slot}_${dialog.model.id}"
            if (isPlaying) {
                binding.playState.setImageResource(R.drawable.icon_ringtone_playing)
                binding.playContent.start()
            } else {
                binding.playState.setImageResource(R.drawable.icon_ringtone_play)
                binding.playContent.stop()
            }
            // While playing, the animation and playContent show; when idle playContent1 shows and
            // playContent is made INVISIBLE, so it still takes up layout space.
            binding.lavPlay.visibility = if (isPlaying) View.VISIBLE else View.GONE
            binding.playContent1.visibility = if (!isPlaying) View.VISIBLE else View.GONE
            binding.playContent.visibility = if (!isPlaying) View.INVISIBLE else View.VISIBLE
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // The player is stopped on dismiss only if this popup started a preview at some point.
        if (playing)AudioListPlayerUtils.stopIfPlaying()
    }

    /**
     * The popup slides in from the bottom and, in the dismiss animation below, slides out to the
     * bottom.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
    }

    /**
     * These subclasses carry the List<MessageSoundSetting> generic type so Gson can parse the
     * saved settings JSON into that list type.
     */
    private class WechatSettingsTypeToken : TypeToken<List<MessageSoundSetting>>()

    private class QqSettingsTypeToken : TypeToken<List<MessageSoundSetting>>()
}
