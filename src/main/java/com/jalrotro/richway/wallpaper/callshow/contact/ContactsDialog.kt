/*
 * Shows a bottom-sliding contact picker popup and returns the chosen contacts through a callback.
 * The layout is set in the init block; onViewCreated then creates the binding, registers the list
 * item types and click handlers, and loads contacts. Contacts are flattened into letter headers
 * followed by their contacts, and any whose phone number appears in defaultList start out
 * selected. Selection lives in each model's isSelect flag and in selectedCount, which drives the
 * confirm button label. Confirming collects the flagged models, clears their flags, passes them to
 * block and dismisses.
 */
package com.jalrotro.richway.wallpaper.callshow.contact

import android.content.Context
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.xcs.ttwallpaper.R
import app.ui.binding.ContactLetterBinding
import app.ui.binding.DialogContactsBinding
import app.ui.binding.ItemContactSortBinding
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import razerdp.basepopup.BasePopupWindow
import contact.ContactRepository
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * defaultList only decides which contacts start selected; block receives the list chosen when the
 * user confirms.
 */
class ContactsDialog(
    context: Context,
    private val defaultList: List<ContactModel>,
    private val block: (List<ContactModel>) -> Unit
) : BasePopupWindow(context) {

    lateinit var binding: DialogContactsBinding
    /**
     * Count of currently selected contacts. It is raised once for each preselected contact, then
     * adjusted by one on every row toggle.
     */
    private var selectedCount = 0

    init {
        setContentView(R.layout.dialog_contacts)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        // binding is assigned only here, so no code may touch it before the popup has created its
        // content view.
        binding = DialogContactsBinding.bind(contentView)
        setupListeners()
        // Listeners and item types are registered before loadContacts assigns models, so rows are
        // laid out with the registered layouts from the first bind.
        loadContacts()
    }

    /**
     * Builds one flat list of headers and contacts. For example, groups A[Ann, Al] and B[Bob]
     * become [A, Ann, Al, B, Bob].
     */
    private fun loadContacts() {
        val items = mutableListOf<Any>()
        val contacts = ContactRepository.loadContacts(context)
        val groupedData: List<ContactModelList> = ContactRepository.groupByLetter(contacts)
        groupedData.forEach {
            val header = ContactLetter(it.letter)
            items.add(header)
            items.addAll(it.list)
        }
        // Matching is by exact phoneNumber string. selectedCount rises once per selected contact,
        // even when a number is repeated in defaultList.
        items.filterIsInstance<ContactModel>().forEach { user ->
            if (defaultList.any { user.phoneNumber == it.phoneNumber }) {
                user.isSelect = true
                selectedCount++
            }
        }

        // A count of zero shows no number, so the label reads just the prefix; with 3 selected it
        // ends in 3.
        binding.selectBtn.text = "确认选择 ${if (selectedCount == 0) "" else selectedCount}"
        // The list is shown when there is at least one group and the last group holds contacts;
        // otherwise the empty layout is shown.
        if (groupedData.isNotEmpty()) {
            val last = groupedData.lastOrNull()
            if (last?.list?.isEmpty() != true) {
                binding.emptyLay.visibility = View.GONE
                binding.contactRv.visibility = View.VISIBLE
                binding.contactRv.models = items
            } else {
                binding.emptyLay.visibility = View.VISIBLE
                binding.contactRv.visibility = View.GONE
            }
        } else {
            binding.emptyLay.visibility = View.VISIBLE
            binding.contactRv.visibility = View.GONE
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toDismiss()
    }

    private fun setupListeners() = with(binding) {
        close.setOnClickListener {
            onCancelClick()
        }
        selectBtn.setOnClickListener {
            onConfirmClick()
        }
        binding.contactRv.let { contactRv ->
            contactRv.setup {
                // 按条目类型注册布局
                if (Modifier.isInterface(ContactLetter::class.java.modifiers)) {
                    interfacePool[typeOf<ContactLetter>()] = { R.layout.item_contact_letter }
                } else {
                    typePool[typeOf<ContactLetter>()] = { R.layout.item_contact_letter }
                }
                if (Modifier.isInterface(ContactModel::class.java.modifiers)) {
                    interfacePool[typeOf<ContactModel>()] = { R.layout.item_contact_sort }
                } else {
                    typePool[typeOf<ContactModel>()] = { R.layout.item_contact_sort }
                }

                // Rows reuse holders, so this body sets every visible field and the selection
                // state again on each bind.
                onBind {
                    // 通过反射绑定条目 ViewBinding，并缓存到 holder 上
                    val letterBinding = if (viewBinding == null) {
                        try {
                            val bound = ContactLetterBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, itemView) as? ContactLetterBinding
                            viewBinding = bound
                            bound
                        } catch (e: InvocationTargetException) {
                            null
                        }
                    } else {
                        viewBinding as? ContactLetterBinding
                    }
                    letterBinding?.apply {
                        (getModelOrNull<Any>() as? ContactLetter)?.let { model ->
                            title.text = model.letter
                        }
                    }
                    val sortBinding = if (viewBinding == null) {
                        try {
                            val bound = ItemContactSortBinding::class.java.getMethod("bind", View::class.java)
                                .invoke(null, itemView) as? ItemContactSortBinding
                            viewBinding = bound
                            bound
                        } catch (e: InvocationTargetException) {
                            null
                        }
                    } else {
                        viewBinding as? ItemContactSortBinding
                    }
                    sortBinding?.apply {
                        (getModelOrNull<Any>() as? ContactModel)?.let { model ->
                            name.text = model.name

                            // The modulo keeps the fallback index between 0 and 4. An 11-digit
                            // number gives 11 % 5 = 1.
                            val photoBitmap = ContactRepository.decodePhoto(context, model.photo)
                            photoBitmap?.let {
                                Glide.with(context).load(it).circleCrop().into(img)
                            }

                            if (photoBitmap == null) {
                                // 设置默认的联系人头像列表背景 模拟头像
                                img.setImageResource(ContactRepository.getListHeadRes((model.phoneNumber.length % 5)))
                            }

                            // 这里直接获取模型中的选中状态
                            imgState.isSelected = model.isSelect

                            // 直接在 binding 上设置点击监听器
                            root.setOnClickListener {
                                // The view state, the model flag and selectedCount change
                                // together, so the label and the list returned on confirm stay in
                                // step.
                                imgState.isSelected = !imgState.isSelected // 切换选中状态
                                model.isSelect = imgState.isSelected // 更新模型中的状态

                                // 更新选中数量
                                if (imgState.isSelected) {
                                    selectedCount++
                                } else {
                                    selectedCount--
                                }

                                binding.selectBtn.text =
                                    "确认选择 ${if (selectedCount == 0) "" else selectedCount}"
                            }
                        }
                    }
                }
            }
        }
        indexBar.setOnTouchingLetterChangeListener { letter ->
            // 根据点击的字母滚动到对应的位置
            scrollToLetter(letter)
        }
    }

    private fun onCancelClick() {
        dismiss()
    }

    /**
     * If the adapter has no models, block receives an empty list. Each returned model has isSelect
     * set to false and letter set to empty before it is handed over.
     */
    private fun onConfirmClick() {
        val selectList =
            binding.contactRv.models?.filterIsInstance<ContactModel>()?.filter { it.isSelect }?.map {
                it.isSelect = false
                it.letter = ""
                it
            } ?: emptyList()
        block(selectList)
        dismiss()
    }

    /**
     * indexOf looks up the header by equality with a new ContactLetter. If no header matches it
     * returns -1 and nothing scrolls; a match is scrolled to the top with offset 0.
     */
    private fun scrollToLetter(letter: String) {
        val position = binding.contactRv.models?.indexOf(
            ContactLetter(letter)
        ) ?: -1
        if (position != -1) {
            (binding.contactRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                position, 0
            )
        }
    }
}
