/*
 * Builds a Dialog for a given activity; the DEFAULT companion returns a ProgressDialog showing the
 * library's net_dialog_msg text, so DialogFactory.DEFAULT can be passed wherever a factory is
 * needed.
 */
package app.download.core

import android.app.Dialog
import android.app.ProgressDialog
import androidx.fragment.app.FragmentActivity
import com.drake.net.R

/**
 * 弹窗工厂接口，用于创建对话框
 */
interface DialogFactory {
    fun createDialog(activity: FragmentActivity): Dialog

    companion object DEFAULT : DialogFactory {
        override fun createDialog(activity: FragmentActivity): Dialog {
            return ProgressDialog(activity).apply {
                setMessage(activity.getString(R.string.net_dialog_msg))
            }
        }
    }
}
