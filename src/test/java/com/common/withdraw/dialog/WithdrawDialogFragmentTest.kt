/*
 * Robolectric tests for BaseWithdrawDialogFragment through AtmWithDrawADDialogFragment. Each test
 * shows the fragment on a GameActivity, drives its WithdrawBaseViewModel, and checks the dialogs
 * that follow and the payouts WithdrawServer logs. WithdrawServer's pay type, bound types and
 * payout log are shared, so setUp resets them before the activity starts.
 */
package com.common.withdraw.dialog

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogAtmWithdrawAdBinding
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.daltalin.gm.activity.GameActivity
import com.jingling.common.dialog.CommonDialog
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.ContinueEvent
import unnamed.WithdrawServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WithdrawDialogFragmentTest {

    /** Records the network changes that the fragment hands on. */
    class NetStateFragment : BaseWithdrawDialogFragment<WithdrawBaseViewModel, DialogAtmWithdrawAdBinding>() {
        /**
         * Every state that onNetStateChanged receives, kept in order.
         */
        val states = mutableListOf<NetState>()

        override fun layoutId() = R.layout.dialog_atm_withdraw_ad

        override fun onNetStateChanged(netState: NetState) {
            states += netState
        }
    }

    private val controller = Robolectric.buildActivity(GameActivity::class.java)

    @Before
    fun setUp() {
        WithdrawServer.payType = 1
        WithdrawServer.boundPayTypes.clear()
        WithdrawServer.payouts.clear()
        controller.setup()
    }

    @After
    fun tearDown() {
        controller.get().finish()
        controller.destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Shows the fragment on the activity's fragment manager and idles, so the view and its
     * observers exist before the test acts.
     */
    private fun <F : BaseWithdrawDialogFragment<*, *>> show(fragment: F): F {
        fragment.show(controller.get().supportFragmentManager, "withdraw")
        idle()
        return fragment
    }

    private fun latestText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id).text.toString()

    @Test
    fun adStepPaysAndShowsTheBigSuccessDialog() {
        WithdrawServer.bind(1)
        val viewModel = show(AtmWithDrawADDialogFragment.newInstance()).mViewModel
        viewModel.needWithdrawVideo = true
        viewModel.applyWithdraw(WithdrawInfoBean("1.5"))
        idle()
        assertEquals("+1.5", latestText(R.id.tv_money))
        assertEquals(listOf(0 to "1.5"), WithdrawServer.payouts)

        EventBus.getDefault().post(ContinueEvent(5))
        idle()
        assertEquals(1, WithdrawServer.payouts.size)
    }

    @Test
    fun aRecreatedViewPaysOnce() {
        WithdrawServer.bind(1)
        val fragment = show(AtmWithDrawADDialogFragment.newInstance())
        val manager = controller.get().supportFragmentManager
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        fragment.mViewModel.needWithdrawVideo = true
        fragment.mViewModel.applyWithdraw(WithdrawInfoBean("1.5"))
        idle()
        assertEquals(listOf(0 to "1.5"), WithdrawServer.payouts)
    }

    @Test
    fun unboundPayTypeShowsPayBind() {
        show(AtmWithDrawADDialogFragment.newInstance()).mViewModel.applyWithdraw(WithdrawInfoBean("1.5"))
        idle()
        assertEquals("微信打款失败", latestText(R.id.tv_title))
    }

    @Test
    fun largeWithdrawalIsVerifiedOnceThenPaidBig() {
        WithdrawServer.bind(1)
        val viewModel = show(AtmWithDrawADDialogFragment.newInstance()).mViewModel
        val info = WithdrawInfoBean("50", isBig = true, bigVerifyContent = "<b>验证</b>")
        viewModel.applyWithdraw(info)
        idle()
        assertEquals("验证", latestText(R.id.tv_msg))
        viewModel.applyWithdraw(info)
        idle()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is CommonDialog })
        assertEquals("+50", latestText(R.id.tv_money))
        assertEquals("联系客服", latestText(R.id.btn_action))
    }

    @Test
    fun onlyNetworkChangesAfterTheFirstResumeArrive() {
        val network = NetworkStateManager.instance.mNetworkStateCallback
        network.value = NetState(true)
        val fragment = show(NetStateFragment())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        network.value = NetState(false)
        assertEquals(listOf(false), fragment.states.map { it.isSuccess })
    }
}
