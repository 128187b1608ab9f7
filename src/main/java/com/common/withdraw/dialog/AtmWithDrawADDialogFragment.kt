/*
 * A dialog fragment that shows the pending amount with the currency suffix; on confirm it closes
 * itself and then runs the listener set beforehand. Callers pass the amount and whether the dialog
 * may be closed through showDialog, which stores both before show, so onViewReady reads them when
 * the view is built.
 */
package com.common.withdraw.dialog

import android.view.View
import androidx.fragment.app.FragmentManager
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogAtmWithdrawAdBinding
import com.common.withdraw.tixian.WithdrawBaseViewModel
import unnamed.ResourceUtils

/** Shows the money that waits on a reward ad; confirm goes on to the ad. */
class AtmWithDrawADDialogFragment : BaseWithdrawDialogFragment<WithdrawBaseViewModel, DialogAtmWithdrawAdBinding>() {

    private var money = ""
    private var closable = true
    private var confirmListener: (() -> Unit)? = null

    override fun layoutId() = R.layout.dialog_atm_withdraw_ad

    override fun onViewReady() {
        mDatabind.tvMoney.text = money + ResourceUtils.getString(R.string.yuan)
        mDatabind.ivClose.visibility = if (closable) View.VISIBLE else View.GONE
        mDatabind.ivClose.setOnClickListener { dismiss() }
        mDatabind.btnConfirm.setOnClickListener {
            dismiss()
            confirmListener?.invoke()
        }
    }

    fun isShowing() = dialog?.isShowing == true

    /**
     * The fields are set before show because the view is created later, so onViewReady always sees
     * these values.
     */
    fun showDialog(manager: FragmentManager, tag: String, money: String, closable: Boolean) {
        this.money = money
        this.closable = closable
        show(manager, tag)
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        confirmListener = listener
    }

    companion object {
        fun newInstance() = AtmWithDrawADDialogFragment()
    }
}
