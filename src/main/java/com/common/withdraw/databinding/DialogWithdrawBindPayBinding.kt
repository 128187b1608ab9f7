/*
 * Finds the views of the dialog shown when the pay account is not bound: the pay-type icon, the
 * title and description, and the close and bind buttons, each looked up once by id.
 */
package com.common.withdraw.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.common.withdraw.R

/** Binds layout dialog_withdraw_bind_pay, as the data binding compiler would. */
class DialogWithdrawBindPayBinding(root: View) : ViewDataBinding(root) {
    @JvmField val ivPayIcon: ImageView = root.findViewById(R.id.iv_pay_icon)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val tvDesc: TextView = root.findViewById(R.id.tv_desc)
    @JvmField val btnClose: TextView = root.findViewById(R.id.btn_close)
    @JvmField val btnBind: TextView = root.findViewById(R.id.btn_bind)
}
