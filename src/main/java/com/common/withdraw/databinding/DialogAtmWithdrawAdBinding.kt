/*
 * Looks up the three views of the ATM ad dialog once, when the binding is built, so
 * AtmWithDrawADDialogFragment can set the amount and wire close and confirm without further
 * lookups.
 */
package com.common.withdraw.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.common.withdraw.R

/** Binds layout dialog_atm_withdraw_ad, as the data binding compiler would. */
class DialogAtmWithdrawAdBinding(root: View) : ViewDataBinding(root) {
    @JvmField val ivClose: ImageView = root.findViewById(R.id.iv_close)
    @JvmField val tvMoney: TextView = root.findViewById(R.id.tv_money)
    @JvmField val btnConfirm: TextView = root.findViewById(R.id.btn_confirm)
}
