/*
 * Finds the views of the pay-type chooser once by id: two selectable rows, each with its own check
 * mark, plus close and confirm.
 */
package com.common.withdraw.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.common.withdraw.R

/** Binds layout dialog_withdraw_select_pay_type_common, as the data binding compiler would. */
class DialogWithdrawSelectPayTypeCommonBinding(root: View) : ViewDataBinding(root) {
    @JvmField val ivClose: ImageView = root.findViewById(R.id.iv_close)
    /**
     * Selecting a row shows its check mark and hides the other row's; PopupsTest checks both marks
     * after each click.
     */
    @JvmField val layoutWechat: LinearLayout = root.findViewById(R.id.layout_wechat)
    @JvmField val layoutAlipay: LinearLayout = root.findViewById(R.id.layout_alipay)
    @JvmField val ivWechatCheck: ImageView = root.findViewById(R.id.iv_wechat_check)
    @JvmField val ivAlipayCheck: ImageView = root.findViewById(R.id.iv_alipay_check)
    @JvmField val btnConfirm: TextView = root.findViewById(R.id.btn_confirm)
}
