/*
 * Shows a full-screen payout-success popup with the amount prefixed by "+", scaling and fading in
 * from the center over a 0.8 dim. showService decides the action button's label and behavior. When
 * it is true, the button shows big_btn_text and opens the service page at waiter_url. When it is
 * false, the button shows a continue label built from a string in the ad module's resources.
 * Tapping the button always reports 2 and dismisses before any page opens.
 */
package com.common.withdraw.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessBigBinding
import com.jingling.common.webview.WebViewActivity
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.PopupAnimator
import unnamed.ResourceUtils
import unnamed.ScaleAlphaAnimator
import unnamed.ServiceHelper

class WithdrawSuccessBigDialog(
    private val activity: Activity,
    private val money: String,
    private val showService: Boolean,
    private val big_desc_text: String,
    private val big_btn_text: String,
    private val waiter_url: String,
    private val callback: ((type: Int) -> Unit),
) :
    FullScreenPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_big
    }

    /**
     * Replaces the default full-screen animation with a scale-plus-fade from the center, using the
     * popup's own animationDuration.
     */
    override fun getPopupAnimator(): PopupAnimator? {
        return ScaleAlphaAnimator(popupContentView, animationDuration, PopupAnimation.ScaleAlphaFromCenter)
    }

    override fun onCreate() {
        super.onCreate()

        dialog?.let {
            val lp = it.window?.attributes
            lp!!.dimAmount = 0.8f //设置窗口外昏暗度  设置为0可以完全不黑
            it.window?.attributes = lp
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding: DialogWithdrawSuccessBigBinding? = DataBindingUtil.bind(ۇ)
        binding?.let {
            //标题
            it.tvMoney.text = "+${money}"
            //按钮
            it.btnAction.text = if (showService) big_btn_text else "继续${ResourceUtils.getString(com.jingling.ad.msdk.R.string.hongbao)}"
            //描述
            it.tvDesc.text = big_desc_text

            //按钮
            it.btnAction.setOnClickListener {
                // The callback fires before dismissal and whatever showService is.
                callback(2)
                dismiss()
                if (showService) {
                    // Uses the same Url, Task and Title extras as the payment popup's service
                    // button, then also calls ServiceHelper's openService.
                    val intent = Intent(
                        context, WebViewActivity::class.java
                    )
                    val bundle = Bundle()
                    bundle.putString("Url", waiter_url)
                    bundle.putString("Task", "Login")
                    bundle.putString("Title", "客服反馈")
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                    ServiceHelper.getInstance().openService()
                }

            }
        }
    }

}
