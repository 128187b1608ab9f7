/*
 * Finds the three views of the big success dialog once by id: the amount, which is shown with a
 * leading plus, its description, and the single action button.
 */
package com.common.withdraw.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.common.withdraw.R

/** Binds layout dialog_withdraw_success_big, as the data binding compiler would. */
class DialogWithdrawSuccessBigBinding(root: View) : ViewDataBinding(root) {
    @JvmField val tvMoney: TextView = root.findViewById(R.id.tv_money)
    @JvmField val tvDesc: TextView = root.findViewById(R.id.tv_desc)
    @JvmField val btnAction: TextView = root.findViewById(R.id.btn_action)
}
