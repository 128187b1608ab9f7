/*
 * Finds the banner that shows a paid amount on the game screen; GameActivityTest reads tv_content
 * to check the payout message, and a null there means the banner never appeared.
 */
package com.common.withdraw.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.common.withdraw.R

/** Binds layout withdraw_success_small_layout, as the data binding compiler would. */
class WithdrawSuccessSmallLayoutBinding(root: View) : ViewDataBinding(root) {
    @JvmField val layoutContent: LinearLayout = root.findViewById(R.id.layout_content)
    @JvmField val tvContent: TextView = root.findViewById(R.id.tv_content)
}
