/*
 * Robolectric tests of GameActivity with GameViewModel: the start-up wiring, the full withdrawal
 * flows fed from JSON through withdrawTask, and the results that game loaders publish to the page.
 * WithdrawServer state and the verify text are reset before the activity is set up, because both
 * are shared across tests.
 */
package com.daltalin.gm

import android.Manifest
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import com.common.withdraw.dialog.AtmWithDrawADDialogFragment
import com.daltalin.gm.activity.GameActivity
import com.daltalin.gm.viewmodel.GetJxHbContentLoader
import com.daltalin.gm.viewmodel.GetNextTxInfoLoader
import com.daltalin.gm.viewmodel.GetNumberRewardLoader
import com.daltalin.gm.viewmodel.GetTxIndexLoader
import com.daltalin.gm.viewmodel.GetUserCenterInfoLoader
import com.daltalin.gm.viewmodel.GetUserTxFlowsResultSetter
import com.daltalin.gm.viewmodel.publishChipHbContent
import com.daltalin.gm.viewmodel.publishChipTxIndex
import com.daltalin.gm.viewmodel.publishGuanqiaConf
import com.daltalin.gm.viewmodel.showSmallFeedFlag
import com.daltalin.gm.viewmodel.withdrawTask
import com.jingling.common.dialog.CommonDialog
import com.jingling.common.model.ConfigModel
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.shadows.ShadowDialog
import unnamed.WithdrawServer

@RunWith(RobolectricTestRunner::class)
class GameActivityTest {

    private val controller = Robolectric.buildActivity(GameActivity::class.java)
    /**
     * These are getters rather than stored values, so after recreate they reach the new activity
     * and its view model.
     */
    private val activity get() = controller.get()
    private val viewModel get() = activity.mViewModel

    @Before
    fun setUp() {
        WithdrawServer.payType = 1
        WithdrawServer.boundPayTypes.clear()
        WithdrawServer.payouts.clear()
        ConfigModel.yzsm = ""
        controller.setup()
    }

    @After
    fun tearDown() {
        activity.finish()
        controller.destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Feeds in the page's withdrawal JSON and idles so that every dialog, payout and banner has
     * settled.
     */
    private fun withdraw(json: String) {
        viewModel.withdrawTask(json, null)
        idle()
    }

    /**
     * Returns null when the banner layout was never added, as when nothing was paid.
     */
    private fun banner() = activity.findViewById<TextView>(com.common.withdraw.R.id.tv_content)?.text?.toString()

    private fun latestDialogView(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)

    @Test
    fun startShowsTheGameScreen() {
        assertTrue(viewModel.getWithdrawResultEvent().hasActiveObservers())
        assertTrue(EventBus.getDefault().isRegistered(activity))
        assertEquals(Color.WHITE, activity.window.statusBarColor)
        assertTrue(WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars)
        assertEquals(GameActivity::class.java.name, MobclickAgent.resumedPage)
        controller.pause()
        assertNull(MobclickAgent.resumedPage)
    }

    @Test
    fun aRecreatedScreenLeavesTheOldOneOffEventBus() {
        val old = activity
        controller.recreate()
        assertFalse(EventBus.getDefault().isRegistered(old))
        assertTrue(EventBus.getDefault().isRegistered(activity))
    }

    @Test
    fun normalWithdrawalIsPaidAndShowsTheBanner() {
        WithdrawServer.bind(1)
        withdraw("""{"money":"0.3","tx_ad_status":"0"}""")
        assertEquals("0.3元已经发放至“微信零钱”，请查收", banner())
        assertEquals(listOf(999 to "0.3"), WithdrawServer.payouts)
    }

    @Test
    fun brokenJsonAppliesNothing() {
        WithdrawServer.bind(1)
        withdraw("""{"money":""")
        assertNull(viewModel.getWithdrawInfo())
        assertNull(banner())
    }

    @Test
    fun largeWithdrawalIsVerifiedOnceThenPaidBig() {
        WithdrawServer.bind(1)
        ConfigModel.yzsm = "请先验证"
        val json = """{"money":"50","isBig":true}"""
        withdraw(json)
        assertEquals("请先验证", (latestDialogView(R.id.tv_msg) as TextView).text.toString())
        latestDialogView(R.id.verify_btn).performClick()
        idle()
        assertEquals(true, viewModel.getDismissFlag().value)
        assertEquals(1, viewModel.getWithdrawType())
        assertEquals("50元已经发放至“微信零钱”，请查收", banner())

        withdraw(json)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is CommonDialog })
        assertEquals(listOf(999 to "50", 999 to "50"), WithdrawServer.payouts)
    }

    @Test
    fun closingTheEmptyVerifyDialogSetsTheDismissFlagOnly() {
        withdraw("""{"money":"50","isBig":true}""")
        assertEquals("", (latestDialogView(R.id.tv_msg) as TextView).text.toString())
        latestDialogView(R.id.closeIv).performClick()
        idle()
        assertEquals(true, viewModel.getDismissFlag().value)
        assertTrue(WithdrawServer.payouts.isEmpty())
    }

    @Test
    fun rewardAdComesBeforeThePayout() {
        WithdrawServer.bind(1)
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        withdraw("""{"money":"0.3","tx_ad_status":"1"}""")
        val atm = activity.supportFragmentManager.fragments.single() as AtmWithDrawADDialogFragment
        assertEquals("0.3元", atm.mDatabind.tvMoney.text.toString())
        assertTrue(viewModel.isStartWithdraw())
        assertTrue(WithdrawServer.payouts.isEmpty())

        atm.mDatabind.btnConfirm.performClick()
        idle()
        assertEquals(listOf(999 to "0.3"), WithdrawServer.payouts)
        assertEquals(true, viewModel.getDismissFlag().value)
        assertEquals("0.3元已经发放至“微信零钱”，请查收", banner())
    }

    @Test
    fun noAdDialogWithoutThePhoneStatePermission() {
        withdraw("""{"money":"0.3","tx_ad_status":"1"}""")
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
        assertTrue(WithdrawServer.payouts.isEmpty())
    }

    @Test
    fun unboundAlipayIsBoundThenPaid() {
        WithdrawServer.payType = 2
        withdraw("""{"money":"0.3"}""")
        assertEquals("支付宝打款失败", (latestDialogView(R.id.tv_title) as TextView).text.toString())
        latestDialogView(R.id.btn_bind).performClick()
        idle()
        assertEquals(setOf(2), WithdrawServer.boundPayTypes)
        assertEquals(listOf(999 to "0.3"), WithdrawServer.payouts)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun unboundWechatBindIsCancelled() {
        withdraw("""{"money":"0.3"}""")
        assertEquals("微信打款失败", (latestDialogView(R.id.tv_title) as TextView).text.toString())
        latestDialogView(R.id.btn_bind).performClick()
        idle()
        assertEquals(false, viewModel.getStatusEvent().value)
        assertTrue(WithdrawServer.boundPayTypes.isEmpty())
        assertTrue(WithdrawServer.payouts.isEmpty())
    }

    @Test
    fun gameResultsReachThePageUnderTheirKeys() {
        val results = mutableMapOf<String, String>()
        viewModel.jsResult.observeForever { results[it[0]] = it[1] }
        val item = mapOf("a" to 1, "b" to 2)
        val json = """{"a":1,"b":2}"""
        viewModel.publishChipHbContent(item)
        viewModel.publishChipTxIndex(item)
        viewModel.publishGuanqiaConf(item)
        viewModel.viewModelScope.launch {
            GetJxHbContentLoader(item, viewModel).load()
            GetNextTxInfoLoader(item, viewModel).load()
            GetNumberRewardLoader(item, viewModel).load()
            GetTxIndexLoader(item, viewModel).load()
            GetUserCenterInfoLoader(null, viewModel).load()
        }
        // The flows setter takes the JSON text itself rather than an item.
        GetUserTxFlowsResultSetter(viewModel, json).set()
        viewModel.showSmallFeedFlag()
        idle()
        val keys = listOf("getChipHbContent", "chipsTxIndex", "guanqiaConf", "getJxHbContent", "getNextTxInfo",
            "getNumberReward", "txIndex", "usersTxFlow")
        assertEquals(keys.associateWith { json } + ("personalCenter" to "null"), results)
        assertEquals(true, viewModel.smallFeedFlag.value)
    }
}
