/*
 * Lets the user pick 微信 (1) or 支付宝 (2) as the payout method, with 支付宝 preselected. The two row
 * click listeners keep payType, the rows' selected state and the check marks in step. Confirm
 * dismisses and hands the choice to callback, while the close icon dismisses and reports 0; both
 * paths dismiss before calling back.
 */
package com.common.withdraw.dialog

import android.app.Activity
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeCommonBinding
import com.lxj.xpopup.core.CenterPopupView

class WithdrawSelectPayTypeDialog(
    private val activity: Activity,
    private val amount: Double = 0.0,
    private val callback: ((type: Int) -> Unit),
) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type_common
    }

    /**
     * Starts at 2 to match the 支付宝 row that onCreate marks as selected.
     */
    var payType: Int = 2
    var checked: Boolean = false

    override fun onCreate() {
        super.onCreate()

        val binding: DialogWithdrawSelectPayTypeCommonBinding? = DataBindingUtil.bind(ݖ)
        binding?.let {
            it.ivClose.setOnClickListener {
                dismiss()
                callback(0)
            }
            //微信
            binding.layoutWechat.isSelected = true
            // Net effect of these lines: only the 支付宝 row is selected and its check shows, while
            // the 微信 check keeps whatever visibility the layout gives it.
            binding.layoutAlipay.isSelected = true
            binding.layoutWechat.isSelected = false
            binding.ivAlipayCheck.visibility = View.VISIBLE
            binding.layoutWechat.setOnClickListener {
                payType = 1
                binding.layoutWechat.isSelected = true
                binding.layoutAlipay.isSelected = false
                binding.ivWechatCheck.visibility = View.VISIBLE
                binding.ivAlipayCheck.visibility = View.GONE
            }
            binding.layoutAlipay.setOnClickListener {
                payType = 2
                binding.layoutAlipay.isSelected = true
                binding.layoutWechat.isSelected = false
                binding.ivAlipayCheck.visibility = View.VISIBLE
                binding.ivWechatCheck.visibility = View.GONE
            }

            binding.btnConfirm.setOnClickListener {
                // Any payType other than 2 is reported as 1.
                if (payType == 2) {
                    dismiss()
                    callback(2)
                } else {
                    dismiss()
                    callback(1)
                }
            }
        }
    }

    /**
     * Only logs; no callback runs here, so a dismissal not caused by the close or confirm button
     * reports nothing to the caller.
     */
    override fun onDismiss() {
        super.onDismiss()
        Log.e("devuser", "onDismiss---")
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("devuser", "onDestroy---")
    }
}
