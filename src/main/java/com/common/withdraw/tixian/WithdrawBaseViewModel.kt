/*
 * Drives one withdrawal as a small state machine: the screen reports each step back, and each
 * outcome leaves as a LiveData event. applyWithdraw stores the request and picks the normal or the
 * permission path; onWithdrawAction or onAuthPermission records the type, then either waits for
 * the reward ad or submits; pay calls WithdrawServer and publishes either the result or the pay
 * type to bind. withdrawInfo and withdrawType persist between calls, so a later submit, for
 * example after binding, repeats the same request.
 */
package com.common.withdraw.tixian

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.common.withdraw.bean.WithdrawResult
import unnamed.WithdrawServer

/**
 * One withdrawal: the verify and permission steps, the reward ad that may come first, the payout,
 * and the answer to an account that is not bound. The screen observes the events.
 */
open class WithdrawBaseViewModel : ViewModel() {

    /**
     * Events are set through value, so every caller must be on the main thread, as LiveData
     * requires.
     */
    private val payBindEvent = MutableLiveData<Int>()
    private val withdrawEvent = MutableLiveData<Boolean>()
    private val permissionEvent = MutableLiveData<Boolean>()
    private val statusEvent = MutableLiveData<Boolean>()
    private val withdrawSuccessEvent = MutableLiveData<Boolean>()
    private val withdrawResultEvent = MutableLiveData<WithdrawResult>()
    private val dismissFlag = MutableLiveData<Boolean>()

    /** Whether a reward ad is watched before the payout. */
    var needWithdrawVideo = false

    private var sceneCode = 0
    private var withdrawInfo: WithdrawInfoBean? = null
    private var bigVerified = false
    private var withdrawStarted = false
    private var withdrawType = 0

    /** The pay type whose account must be bound first. */
    fun getPayBindEvent(): LiveData<Int> = payBindEvent

    /** A normal withdrawal is ready to go on (step 0). */
    fun getWithdrawEvent(): LiveData<Boolean> = withdrawEvent

    /** A large withdrawal waits on the permission step (step 1). */
    fun getPermissionEvent(): LiveData<Boolean> = permissionEvent

    /** The user declined to bind an account. */
    fun getStatusEvent(): LiveData<Boolean> = statusEvent

    /** The withdrawal has started and waits on the reward ad. */
    fun getWithdrawSuccessEvent(): LiveData<Boolean> = withdrawSuccessEvent

    fun getWithdrawResultEvent(): LiveData<WithdrawResult> = withdrawResultEvent

    fun getDismissFlag() = dismissFlag

    open fun init(activity: Activity) {
    }

    fun setSceneCode(sceneCode: Int) {
        this.sceneCode = sceneCode
    }

    /**
     * Example: money "50" with isBig true fires permissionEvent, while money "0.3" with isBig
     * false fires withdrawEvent. The info is kept either way for the later submit.
     */
    fun applyWithdraw(info: WithdrawInfoBean) {
        withdrawInfo = info
        if (info.isBig) {
            permissionEvent.value = true
        } else {
            withdrawEvent.value = true
        }
    }

    fun getWithdrawInfo() = withdrawInfo

    fun isBigVerified() = bigVerified

    fun setVerifyShown(shown: Boolean) {
        bigVerified = shown
    }

    fun isStartWithdraw() = withdrawStarted

    /** 0 for a normal payout, 1 for a big one after the permission step. */
    fun getWithdrawType() = withdrawType

    /** 0: the result shows as the screen's banner or the fragment's big success dialog. */
    open fun getResultMode() = 0

    /** The reward-ad position that the screen loads before the payout. */
    open fun getAdType() = 1

    fun onWithdrawAction() = goOn(0)

    fun onAuthPermission() = goOn(1)

    /**
     * With needWithdrawVideo set, nothing is paid here: withdrawStarted becomes true and the
     * screen is told to show the ad, so the payout waits for a later startWithdraw or
     * startSecondaryWithdraw call. Otherwise the payout happens at once.
     */
    private fun goOn(type: Int) {
        withdrawType = type
        if (needWithdrawVideo) {
            withdrawStarted = true
            withdrawSuccessEvent.value = true
        } else {
            submit()
        }
    }

    private fun submit() {
        if (withdrawType == 0) startWithdraw(withdrawInfo) else startSecondaryWithdraw(withdrawInfo)
    }

    fun startWithdraw(info: WithdrawInfoBean?) = pay(info, false)

    fun startSecondaryWithdraw(info: WithdrawInfoBean?) = pay(info, true)

    /**
     * A null info returns before anything changes, so withdrawStarted keeps its value; otherwise
     * it is cleared before the server call. A null server result means the account for
     * WithdrawServer.payType is not bound, so that type goes to payBindEvent instead of a result.
     */
    private fun pay(info: WithdrawInfoBean?, big: Boolean) {
        info ?: return
        withdrawStarted = false
        val result = WithdrawServer.withdraw(info.money, sceneCode, big)
        if (result == null) {
            payBindEvent.value = WithdrawServer.payType
        } else {
            withdrawResultEvent.value = result
        }
    }

    /** Binds the account that was missing and submits again. */
    fun onPayBindConfirm() {
        // Binds the type last published on payBindEvent, then submits with the stored info and
        // type, so a big withdrawal retries as big. With no event yet, it only submits.
        payBindEvent.value?.let { WithdrawServer.bind(it) }
        submit()
    }

    fun onPayBindCancel() {
        statusEvent.value = false
    }
}
