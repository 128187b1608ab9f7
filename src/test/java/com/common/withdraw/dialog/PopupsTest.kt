/*
 * Robolectric tests for the withdrawal popups built on XPopup. Each test shows a popup over a
 * fresh GameActivity, clicks views inside its content, runs the main looper, and checks texts,
 * visibility, fill colors, callback values and started activities. Shared singletons that tests
 * change are reset before each test, because they outlive a single test.
 */
package com.common.withdraw.dialog

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.common.withdraw.R
import com.daltalin.gm.activity.GameActivity
import com.jingling.common.app.AppContext
import com.jingling.common.model.ConfigModel
import com.jingling.common.webview.WebViewActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.FlipCounterView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PopupsTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own resumed activity,
     * which tearDown finishes.
     */
    private val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()

    @Before
    fun setUp() {
        AppContext.adHidden = false
        ConfigModel.isDialog_bottom_ad_switch = false
    }

    @After
    fun tearDown() = activity.finish()

    /**
     * Clicks and dismissals post work to the paused main looper; idle runs that work so the
     * assertions see its effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun show(popup: BasePopupView) = XPopup.Builder(activity).asCustom(popup).show()

    private fun BasePopupView.text(id: Int) = popupContentView.findViewById<TextView>(id).text.toString()

    private fun BasePopupView.click(id: Int) {
        popupContentView.findViewById<View>(id).performClick()
        idle()
    }

    private fun BasePopupView.visibility(id: Int) = popupContentView.findViewById<View>(id).visibility

    /**
     * Reads the solid fill of layout_bg; the cast and the !! fail the test if the background is
     * not a GradientDrawable or has no color.
     */
    private fun BasePopupView.fillColor() =
        (popupContentView.findViewById<View>(R.id.layout_bg).background as GradientDrawable).color!!.defaultColor

    /** The flip counter's amount once it has counted to the end. */
    private fun BasePopupView.countedAmount(): String {
        // Moves the looper clock two seconds ahead, running every frame that falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return popupContentView.findViewById<FlipCounterView>(R.id.flip_view).text
    }

    /**
     * Robolectric records which resource a drawable was created from, so the icon is checked by
     * its resource id.
     */
    private fun BasePopupView.iconId() = shadowOf(popupContentView.findViewById<ImageView>(R.id.iv_pay_icon).drawable).createdFromResId

    /**
     * Uses a fixed title, service text, service URL and ad code; each status the dialog hands back
     * is appended to statuses.
     */
    private fun makePayment(payType: Int, money: String, showAd: Boolean = false, statuses: MutableList<Int> = mutableListOf()) =
        MakePaymentDialog.show(activity, payType, money, "打款中", "联系客服", "https://service", showAd, "feed") { statuses += it }

    @Test
    fun selectPayTypeHandsBackTheChosenType() {
        val types = mutableListOf<Int>()
        val popup = show(WithdrawSelectPayTypeDialog(activity, 1.0) { types += it })
        assertTrue(popup.popupContentView.findViewById<View>(R.id.layout_alipay).isSelected)
        assertEquals(View.VISIBLE, popup.visibility(R.id.iv_alipay_check))
        popup.click(R.id.layout_wechat)
        assertEquals(View.VISIBLE, popup.visibility(R.id.iv_wechat_check))
        assertEquals(View.GONE, popup.visibility(R.id.iv_alipay_check))
        popup.click(R.id.btn_confirm)
        show(WithdrawSelectPayTypeDialog(activity) { types += it }).click(R.id.btn_confirm)
        show(WithdrawSelectPayTypeDialog(activity) { types += it }).click(R.id.iv_close)
        assertEquals(listOf(1, 2, 0), types)
    }

    @Test
    fun bigSuccessWithServiceOpensTheServicePage() {
        val types = mutableListOf<Int>()
        val popup = show(WithdrawSuccessBigDialog(activity, "1.5", true, "已到账", "联系客服", "https://service") { types += it })
        assertEquals("+1.5", popup.text(R.id.tv_money))
        assertEquals("联系客服", popup.text(R.id.btn_action))
        assertEquals("已到账", popup.text(R.id.tv_desc))
        popup.click(R.id.btn_action)
        assertEquals(listOf(2), types)
        assertFalse(popup.dialog!!.isShowing)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("https://service", "Login", "客服反馈"), listOf("Url", "Task", "Title").map { intent.getStringExtra(it) })
    }

    @Test
    fun bigSuccessWithoutServiceOnlyCloses() {
        val types = mutableListOf<Int>()
        val popup = show(WithdrawSuccessBigDialog(activity, "1.5", false, "", "联系客服", "https://service") { types += it })
        assertEquals("继续红包", popup.text(R.id.btn_action))
        popup.click(R.id.btn_action)
        assertEquals(listOf(2), types)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun smallWechatPaymentCountsUpAndCanBeClosed() {
        val statuses = mutableListOf<Int>()
        val popup = makePayment(1, "0.5", statuses = statuses)
        assertEquals("微信", popup.text(R.id.tv_pay_type))
        assertEquals("0.5元", popup.text(R.id.tv_money))
        assertEquals(0xFF1CBB20.toInt(), popup.fillColor())
        assertEquals(View.VISIBLE, popup.visibility(R.id.iv_close))
        assertEquals("0.50", popup.countedAmount())
        popup.click(R.id.iv_close)
        assertEquals(listOf(0, 2), statuses)

        makePayment(1, "0.5").click(R.id.btn_service)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun largeAlipayPaymentOpensTheServicePage() {
        val statuses = mutableListOf<Int>()
        val popup = makePayment(2, "100", statuses = statuses)
        assertEquals("支付宝提现", popup.text(R.id.tv_pay_type))
        assertEquals(0xFF1576FB.toInt(), popup.fillColor())
        assertEquals(View.GONE, popup.visibility(R.id.iv_close))
        assertEquals("100", popup.countedAmount())
        popup.click(R.id.btn_service)
        assertEquals(listOf(2), statuses)
        assertEquals("https://service", shadowOf(activity).nextStartedActivity.getStringExtra("Url"))
    }

    @Test
    fun feedAdShowsOnlyWhenAskedAndSwitchedOn() {
        fun container(popup: BasePopupView) = popup.popupContentView.findViewById<FrameLayout>(R.id.tt_ad_container)
        assertEquals(0, container(makePayment(1, "0.5", showAd = true)).childCount)
        ConfigModel.isDialog_bottom_ad_switch = true
        assertEquals(0, container(makePayment(1, "0.5", showAd = false)).childCount)
        assertEquals(1, container(makePayment(1, "0.5", showAd = true)).childCount)
        AppContext.adHidden = true
        assertEquals(View.GONE, container(makePayment(1, "0.5", showAd = true)).visibility)
    }

    @Test
    fun payBindShowsThePayTypeAndCloseRunsOnConfirmOnly() {
        val handed = mutableListOf<Int>()
        var confirmed = 0
        val alipay = show(PayBindDialog(activity, 2, { handed += it }, { confirmed++ }))
        assertEquals("支付宝打款失败", alipay.text(R.id.tv_title))
        assertEquals("你的账号当前还未绑定支付宝 \n绑定成功后方可提现～", alipay.text(R.id.tv_desc))
        assertEquals(R.mipmap.withdraw_zfb, alipay.iconId())
        alipay.click(R.id.btn_close)
        assertEquals(1, confirmed)
        assertTrue(handed.isEmpty())

        val wechat = show(PayBindDialog(activity, 1, { handed += it }, { confirmed++ }))
        assertEquals("微信打款失败", wechat.text(R.id.tv_title))
        assertEquals(R.mipmap.withdraw_wx, wechat.iconId())
        wechat.click(R.id.btn_bind)
        assertEquals(listOf(1), handed)
        assertEquals(1, confirmed)
    }

    @Test
    fun fullPopupMarksThePopupStateWhileShown() {
        val popup = object : BaseFullPopupView() {
            override fun getImplLayoutId() = R.layout.dialog_withdraw_success_big
        }
        show(popup)
        assertTrue(AppContext.popupState.isShowing)
        popup.dismiss()
        idle()
        assertFalse(AppContext.popupState.isShowing)
    }
}
