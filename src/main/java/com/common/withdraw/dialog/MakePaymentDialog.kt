/*
 * Shows a payout-in-progress popup as wide as the screen. Its colors, icons and labels depend on
 * payType, and a flip counter counts the amount up from zero. Callers go through show, which fills
 * every setting before handing the popup to XPopup, because onCreate reads those lateinit fields
 * when the popup is built. Results arrive through callback: 0 from the close icon and 2 from
 * onDismiss, so a close tap reports 0 and then 2. An optional ad goes into ttAdContainer.
 */
package com.common.withdraw.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogMakePaymentBinding
import com.jingling.ad.msdk.presenter.AdPresenter
import com.jingling.common.app.AppContext
import com.jingling.common.model.ConfigModel
import com.jingling.common.webview.WebViewActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ResourceUtils
import unnamed.ScreenUtils
import unnamed.ServiceHelper

/**
 * 打款中
 */
class MakePaymentDialog protected constructor() : CenterPopupView(null) {
    companion object {
        /** Makes the popup over [context] and shows it. */
        fun show(
            context: Context,
            payType: Int,
            money: String,
            titleText: String,
            hintText: String,
            serviceUrl: String,
            showAd: Boolean,
            adPosition: String,
            callback: (status: Int) -> Unit,
        ): MakePaymentDialog {
            val dialog = MakePaymentDialog()
            // Every lateinit field set here must be assigned before the popup is shown, since
            // onCreate reads them and an unset lateinit throws on access.
            dialog.payType = payType
            dialog.money = money
            dialog.titleText = titleText
            dialog.hintText = hintText
            dialog.serviceUrl = serviceUrl
            dialog.showAd = showAd
            dialog.adPosition = adPosition
            dialog.callback = callback
            XPopup.Builder(context).asCustom(dialog).show()
            return dialog
        }
    }

    /**
     * 2 selects the 支付宝 colors, icons and label; every other value gets the 微信 ones.
     */
    private var payType = 0

    private lateinit var callback: ((status: Int) -> Unit)
    private lateinit var money: String
    private lateinit var hintText: String
    private lateinit var titleText: String
    private lateinit var serviceUrl: String
    private var showAd: Boolean = false

    private lateinit var adPosition: String

    override fun getPopupWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    override fun getPopupHeight(): Int {
        return 0
    }

    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_payment
    }

    override fun onCreate() {
        super.onCreate()

        dialog?.let {
            val lp = it.window?.attributes
            lp!!.dimAmount = 0.7f //设置窗口外昏暗度  设置为0可以完全不黑
            it.window?.attributes = lp
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        val binding: DialogMakePaymentBinding? = DataBindingUtil.bind(ݖ)
        binding?.let {
            it.layoutBg.shapeDrawableBuilder.ӈ(
                if (payType == 2) Color.parseColor("#1576FB") else Color.parseColor(
                    "#1CBB20"
                )
            ).ݖ()
            // The ad needs both the caller's showAd flag and ConfigModel's dialog-bottom switch;
            // if either is off, the container is left as the layout defines it.
            if (showAd && ConfigModel.isDialog_bottom_ad_switch) {
                loadAd(binding.ttAdContainer)
            }
            //支付方式图标
            it.tvPayType.text = if (payType == 2) {
                "支付宝" + ResourceUtils.getString(R.string.tixian)
            } else {
                "微信"
            }
            it.tvPayType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                if (payType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,
                0,
                0
            )

            it.btnService.setStrokeColor(context.resources.getColor(if (payType == 2) R.color.color_0D3881 else R.color.color_0A4B0E))
            it.btnService.setBackgroundResource(
                if (payType == 2) R.mipmap.icon_withdraw_success_blue else R.mipmap.icon_withdraw_success_green
            )

            //标题
            it.tvTitle.text = titleText
            //按钮
            it.btnService.text = hintText
            //金额
            it.tvMoney.text = "$money${ResourceUtils.getString(R.string.yuan)}"
            // The close icon is hidden when the amount is above 1, and text that does not parse
            // counts as 0. For example, "0.3" shows the icon and "5" hides it, so larger payouts
            // can only leave through the service button.
            it.ivClose.visibility =
                if (money.toFloatOrNull()
                        ?: 0f > 1f
                ) View.GONE else View.VISIBLE
            //翻牌器
            it.flipView.setCharDefaultBackground(if (payType == 2) R.drawable.bg_ff55adff_radius_6 else R.drawable.bg_ff17aa33_radius_6)
            // range grows by whole steps until the amount spans fewer than 30 ranges. For example,
            // 10 / 0.05 = 200, so range becomes 1.05 (about 9.5), while 1 / 0.05 = 20 keeps 0.05.
            // For 100 the loop stops at 4.05 (about 24.7).
            var range = 0.05f
            var moneyFloat = money.toFloatOrNull() ?: 0f
            while (moneyFloat / range >= 30) {
                range++
            }
            var format = "%.2f"
            // Whole amounts of 100 or more drop the decimals: 100 shows as "100", while 99.5 and
            // 100.5 keep two places.
            if (moneyFloat >= 100 && moneyFloat - moneyFloat.toInt() == 0f
            ) {
                format = "%.0f"
            }


            // Counts up from 0 to moneyFloat using the range and format computed above.
            it.flipView.setText(0f, moneyFloat, 1000, range, format)
            //关闭
            it.ivClose.setOnClickListener {
                // Reports 0 before dismissing; onDismiss then reports 2 as well.
                callback.invoke(0)
                dismiss()
            }
            //客服
            it.btnService.setOnClickListener {
                dismiss()
                // Only amounts above 1 open the service page, the same cases where the close icon
                // is hidden; smaller amounts just close the popup.
                if ((money.toFloatOrNull() ?: 0f) > 1) {
                    // WebViewActivity gets the Url, Task and Title extras; the popup is already
                    // dismissing, but its context is still used to start the activity.
                    val intent = Intent(
                        context, WebViewActivity::class.java
                    )
                    val bundle = Bundle()
                    bundle.putString("Url", serviceUrl)
                    bundle.putString("Task", "Login")
                    bundle.putString("Title", "客服反馈")
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                    ServiceHelper.getInstance().openService()
                }

            }

            Log.e("devuser", "isShowAd:" + showAd)
            Log.e("devuser", "isDialog_bottom_ad_switch:" + ConfigModel.isDialog_bottom_ad_switch)
        }
    }

    /**
     * Hides the container when ads are hidden app-wide. Otherwise it loads and shows an ad for
     * adPosition only when the popup's context is an Activity, and leaves the container untouched
     * for other contexts.
     */
    private fun loadAd(layout: FrameLayout) {
        if (AppContext.isAdHidden()) {
            layout.visibility = View.GONE
            return
        }
        Log.e("devuser", "context:" + context)
        if (context is Activity) {
            Log.e("devuser", "展示信息流")
            val adPresenter: AdPresenter = AdPresenter.getInstance(context as Activity)
            adPresenter.loadAd(true, adPosition, "")
            adPresenter.showAd(context as Activity, layout)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal path, including both button taps, so status 2 always arrives
        // last.
        callback.invoke(2)
    }
}
