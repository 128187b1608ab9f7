/*
 * Tells the user a payout failed because no account of the given payType is bound; 2 picks the 支付宝
 * icon and wording, and any other value the 微信 ones. The close button runs the optional onConfirm
 * and then dismisses. The bind button passes payType to callback and then dismisses, leaving the
 * binding itself to the caller.
 */
package com.common.withdraw.dialog

import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawBindPayBinding
import com.jingling.common.app.AppContext
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ResourceUtils
import unnamed.ScreenUtils

class PayBindDialog(
    private val activity: Activity,
    private val payType: Int,
    private val callback: ((type: Int) -> Unit),
    private val onConfirm: (() -> Unit)? = null
) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_bind_pay
    }

    override fun getMaxWidth(): Int {
        // Caps the width at the screen width measured through AppContext rather than through the
        // activity.
        return ScreenUtils.getScreenWidth(AppContext)
    }

    override fun onCreate() {
        super.onCreate()

        val binding: DialogWithdrawBindPayBinding? = DataBindingUtil.bind(ݖ)
        binding?.let {
            it.ivPayIcon.setImageResource(if (payType == 2) R.mipmap.withdraw_zfb else R.mipmap.withdraw_wx)
            it.tvTitle.text = (if (payType == 2) "支付宝" else "微信") + ResourceUtils.getString(R.string.dakuan) + "失败"
            it.tvDesc.text = "你的账号当前还未绑定${if (payType == 2) "支付宝" else "微信"} \n绑定成功后方可${ResourceUtils.getString(R.string.tixian)}～"

            it.btnClose.setOnClickListener {
                if (onConfirm != null) {
                    onConfirm()
                }
                dismiss()
            }
            it.btnBind.setOnClickListener {
                callback(payType)
                dismiss()
            }
        }
    }
}
