/*
 * Base activity for withdraw screens that turns view-model events into dialogs, an ad prompt and a
 * sliding success banner. onCreate hands the activity to the view model and registers it on
 * EventBus. createObserver then subscribes to the view model's LiveData events. Large withdrawals
 * and permission requests go through a verification dialog until the view model reports them
 * verified. A ContinueEvent from EventBus restarts the pending withdrawal. Font scale is pinned to
 * 1 through getResources and attachBaseContext, so text size ignores the system setting.
 */
package com.daltalin.gm.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.common.withdraw.databinding.WithdrawSuccessSmallLayoutBinding
import com.common.withdraw.dialog.AtmWithDrawADDialogFragment
import com.common.withdraw.dialog.PayBindDialog
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.jingling.ad.msdk.presenter.AdPresenter
import com.jingling.common.dialog.CommonDialog
import com.jingling.common.model.ConfigModel
import com.daltalin.gm.R
import com.lxj.xpopup.XPopup
import com.umeng.analytics.MobclickAgent

import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdCallback
import unnamed.AdRequest
import unnamed.ContinueEvent
import unnamed.NeedPermission
import unnamed.PermissionUtils
import unnamed.ResourceUtils
import unnamed.ScreenUtils
import unnamed.StatusBarUtils
import unnamed.ThreadUtils

abstract class WithdrawBaseDbActivity<VM : WithdrawBaseViewModel, DB : ViewDataBinding>: BaseVmDbActivity<VM, DB>() {

    /**
     * Banner shown after a successful withdrawal; it is inflated once and then reused, so repeated
     * successes animate the same view.
     */
    private var successView: View? = null
    /**
     * Created on first use and kept, so later success events reuse one dialog fragment instead of
     * stacking new ones.
     */
    private var atmAdDialog: AtmWithDrawADDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel.init(this)
        // EventBus throws if the same subscriber registers twice, so the check lets onCreate run
        // again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        StatusBarUtils.setLightMode(this)
        window.statusBarColor = getColor(R.color.white)
    }

    override fun onResume() {
        // Exceptions from super or the analytics call are only logged under the tag, so a failure
        // here does not crash the screen.
        try {
          super.onResume()
          MobclickAgent.onResume(this)
        } catch (e: Exception) {
          Log.e("JL-Umeng","" + e.message)
        }
    }

    override fun onPause() {
      try {
          super.onPause()
          MobclickAgent.onPause(this)
      } catch (e: Exception) {
          Log.e("JL-Umeng","" + e.message)
      }

    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        // keep the font scale fixed on older systems
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // This is the live configuration object, so after the update every later call returns
            // unscaled text; a system scale of 1.3 is drawn at 1.0.
            val newConfig = resources.configuration
            if (resources != null && newConfig.fontScale != 0f) {
                newConfig.fontScale = 1f
                resources.updateConfiguration(newConfig, resources.displayMetrics)
            }
        }
        return resources
    }

    override fun attachBaseContext(newBase: Context) {
        // On API 25 both this branch and the getResources override run; on 24 and below only
        // getResources applies the fixed scale.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            val configuration = newBase.resources.configuration
            if (configuration.fontScale != 1f) configuration.fontScale = 1f
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } else {
            super.attachBaseContext(newBase)
        }
    }

    override fun finish() {
        super.finish()
        // Unregistering happens in finish as well as onDestroy, so no ContinueEvent is handled
        // once the activity starts finishing.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A screen destroyed without finish, as on rotation, leaves EventBus here.
        EventBus.getDefault().unregister(this)
    }

    override fun createObserver() {
        // LiveData.observe must be called on the main thread, so registration is posted there.
        ThreadUtils.runOnUiThread {
            observeViewModel()
        }
    }

    private fun observeViewModel() {
        with(mViewModel) {
            // 绑定状态变化
            getPayBindEvent().observe(this@WithdrawBaseDbActivity) {
                ThreadUtils.runOnUiThread {
                    showPayBindDialog(it)
                }
            }
            // 大额提现验证
            getWithdrawEvent().observe(this@WithdrawBaseDbActivity) {
                // A missing withdraw info skips verification. A large, unverified amount opens the
                // dialog with type 0, whose button later calls onWithdrawAction.
                if (getWithdrawInfo()!=null &&getWithdrawInfo()!!.isBig && !isBigVerified()) {
                    ThreadUtils.runOnUiThread {
                        showVerifyDialog(getWithdrawInfo()?.bigVerifyContent ?: "", 0)
                    }
                } else {
                    onWithdrawAction()
                }
            }
            // 权限验证
            getPermissionEvent().observe(this@WithdrawBaseDbActivity) {
                // Same check as the withdraw event, but type 1 makes the dialog button continue to
                // authPermission instead.
                if (getWithdrawInfo()!=null && getWithdrawInfo()!!.isBig && !isBigVerified()) {
                    ThreadUtils.runOnUiThread {
                        showVerifyDialog(getWithdrawInfo()?.bigVerifyContent ?: "", 1)
                    }
                } else {
                    authPermission()
                }
            }
            getStatusEvent().observe(this@WithdrawBaseDbActivity) {
            }
            // 提现成功
            getWithdrawSuccessEvent().observe(this@WithdrawBaseDbActivity) {
                // Type 2 makes the ad dialog's last argument true.
                showWithdrawAd(getWithdrawInfo()?.money.toString(), 2)
            }
            getWithdrawResultEvent().observe(this@WithdrawBaseDbActivity) {
                // Only result mode 0 shows the banner; other modes do nothing here.
                if (getResultMode() == 0) {
                    ThreadUtils.runOnUiThread {
                        showWithdrawSuccess(it.money)
                    }
                }
            }
        }
    }

    /**
     * Replaces the banner view; passing null makes the next showWithdrawSuccess inflate the
     * default layout.
     */
    fun setView(view: View?) {
        successView = view
    }

    open fun showWithdrawSuccess(money: String) {
        val contentView = findViewById<FrameLayout>(android.R.id.content)
        if (null == this.successView) {
            this.successView = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(this@WithdrawBaseDbActivity), R.layout.withdraw_success_small_layout,
                null, false).root
        }

        // Adding a view that already has a parent throws, so the banner is attached to the content
        // FrameLayout only when it is not already a child.
        if (contentView.indexOfChild(this.successView!!) == -1) {
            contentView.addView(this.successView)
        }
        val layoutBinding = DataBindingUtil.bind<WithdrawSuccessSmallLayoutBinding>(this.successView!!)
        // The amount and currency unit are drawn in red and the rest of the message in grey;
        // Html.fromHtml turns the font tags into spans.
        val s = "<font color ='#FD313D'>" + money + ResourceUtils.getString(com.jingling.common.R.string.yuan) +
                "</font><font color='#4D4C4C'>已经发放至“微信零${ResourceUtils.getString(R.string.qian)}”，请查收</font>"
        layoutBinding?.tvContent?.text = Html.fromHtml(s)
        startAnimatorSet(layoutBinding?.layoutContent!!)
    }

    /**
     * The 3000 ms delay and animatorUp both start with the set, and animatorDown waits for both.
     * The banner drops from -74 dp to 30 dp in 500 ms and holds until 3000 ms. It then slides to
     * -120 dp, ending at 3500 ms.
     */
    fun startAnimatorSet(view: View) {
        val set = AnimatorSet()
        val animatorUp =
            ObjectAnimator.ofFloat(view, "translationY", -ScreenUtils.dp2px(this, 74f).toFloat(), ScreenUtils.dp2px(this, 30f).toFloat())
        val animatorDown =
            ObjectAnimator.ofFloat(view, "translationY", ScreenUtils.dp2px(this, 30f).toFloat(), -ScreenUtils.dp2px(this, 120f).toFloat())
        animatorUp.duration = 500
        animatorDown.duration = 500
        set.play(animatorDown).after(3000).after(animatorUp)
        set.start()
    }

    private fun showPayBindDialog(type: Int) {
        // A callback value of 2 confirms the binding; every other value cancels it.
        XPopup.Builder(this).asCustom(PayBindDialog(this, type, {
            if (it == 2) {
                mViewModel.onPayBindConfirm()
            } else {
                mViewModel.onPayBindCancel()
            }
        }))
              .show()
    }

    /**
     * The message comes from verifyContent, then ConfigModel.yzsm, else stays blank. Type 0
     * resumes the withdrawal and every other type requests permission. Any dismissal, whether by
     * button, close icon or outside touch, sets the dismiss flag.
     */
    open fun showVerifyDialog(verifyContent: String, type: Int) {
        val verifyDialog = CommonDialog(this, true)
        verifyDialog.setCanceledOnTouchOutside(true)
        val root =
            View.inflate(this, com.common.withdraw.R.layout.dialog_withdraw_verify, null)
        val msgTv: TextView = root.findViewById(com.common.withdraw.R.id.tv_msg)
        val goVerifyBtn: TextView = root.findViewById(com.common.withdraw.R.id.verify_btn)
        val closeIv: ImageView = root.findViewById(com.common.withdraw.R.id.closeIv)
        if (!TextUtils.isEmpty(verifyContent)) {
            msgTv.text = Html.fromHtml(verifyContent)
        } else if (!TextUtils.isEmpty(ConfigModel.yzsm)) {
            msgTv.text = Html.fromHtml(ConfigModel.yzsm)
        } else {
            msgTv.text = ""
        }
        goVerifyBtn.setOnClickListener {
            verifyDialog.dismiss()
            if (type == 0) {
                mViewModel.onWithdrawAction()
            } else {
                authPermission()
            }
        }
        closeIv.setOnClickListener {
            verifyDialog.dismiss()
        }
        verifyDialog.setOnDismissListener {
            mViewModel.getDismissFlag().value = true
        }
        verifyDialog.setView(root)
        if (!verifyDialog.isShowing) {
            verifyDialog.show()
        }
        // Set unconditionally once the dialog is built, so the view model treats verification as
        // shown even if show was skipped.
        mViewModel.setVerifyShown(true)
    }

    @NeedPermission("android.permission.READ_PHONE_STATE")
    private fun authPermission() {
        mViewModel.onAuthPermission()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        Log.e("kaiwen", "收到回调:${event?.type}")
        Log.e("kaiwen", "isStartWithdraw:${mViewModel.isStartWithdraw()}")
        Log.e("kaiwen", "withdrawType:${mViewModel.getWithdrawType()}")
        if (!mViewModel.isStartWithdraw()) {
            return
        }
        when (mViewModel.getWithdrawType()) {
            0 ->{
                mViewModel.startWithdraw(mViewModel.getWithdrawInfo())
            }
            1 ->{
                mViewModel.startSecondaryWithdraw(mViewModel.getWithdrawInfo())
            }
        }

    }

    private fun showWithdrawAd(money: String, type: Int) {
        // No ad prompt appears unless PermissionUtils reports permission.
        if (!PermissionUtils.isAllowed()) {
            return
        }
        if (atmAdDialog == null) {
            atmAdDialog = AtmWithDrawADDialogFragment.newInstance()
        }
        if (atmAdDialog != null && !atmAdDialog!!.isShowing()) {
            atmAdDialog?.showDialog(supportFragmentManager, javaClass.simpleName, money, type == 2)
        }
        // The listener is set on every call, so it replaces the previous one even when the dialog
        // was already showing.
        atmAdDialog?.setOnConfirmListener {
            loadAd(this, mViewModel.getAdType())
        }


    }

    /**
     * Fetched once with the first activity passed in and reused for later loads.
     */
    private var adPresenter: AdPresenter? = null

    private fun loadAd(activity: Activity, position: Int) {
        if (adPresenter == null) {
            adPresenter = AdPresenter.getInstance(activity)
        }
        Log.e("kaiwen", "position:$position")
        val adRequest = AdRequest(activity, position)
        adRequest.setAdInfo(position, "", "")
        adPresenter?.load(activity, adRequest.adId, object : AdCallback(adRequest){
            // Ad completion raises the same dismiss flag as closing the verification dialog.
            override fun onComplete(position: Int) {
                super.onComplete(position)
                mViewModel.getDismissFlag().value = true
            }
        })
    }

    /**
     * Left empty, so loading requests from the base class show nothing on these screens.
     */
    override fun dismissLoading() {

    }

    override fun showLoading(message: String) {

    }
}
