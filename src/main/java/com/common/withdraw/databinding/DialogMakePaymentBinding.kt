/*
 * Holds the views of the payment dialog, each found once by id in the constructor; a missing id or
 * a view of another class fails when the binding is built, not later when the view is used.
 */
package com.common.withdraw.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.common.withdraw.R
import unnamed.FlipCounterView
import unnamed.ShapeLinearLayout
import unnamed.StrokeTextView

/** Binds layout dialog_make_payment, as the data binding compiler would. */
class DialogMakePaymentBinding(root: View) : ViewDataBinding(root) {
    @JvmField val ivClose: ImageView = root.findViewById(R.id.iv_close)
    @JvmField val layoutBg: ShapeLinearLayout = root.findViewById(R.id.layout_bg)
    @JvmField val tvTitle: TextView = root.findViewById(R.id.tv_title)
    @JvmField val tvPayType: TextView = root.findViewById(R.id.tv_pay_type)
    /**
     * PopupsTest reads this counter's text after two seconds of looper time as the counted amount,
     * for example "0.50" for "0.5".
     */
    @JvmField val flipView: FlipCounterView = root.findViewById(R.id.flip_view)
    @JvmField val tvMoney: TextView = root.findViewById(R.id.tv_money)
    @JvmField val btnService: StrokeTextView = root.findViewById(R.id.btn_service)
    @JvmField val ttAdContainer: FrameLayout = root.findViewById(R.id.tt_ad_container)
}
