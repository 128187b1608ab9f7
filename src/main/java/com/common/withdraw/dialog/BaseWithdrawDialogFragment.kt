/*
 * Dialog-fragment base for a withdrawal flow. It inflates a data-binding layout into a transparent
 * full-screen window, builds VM from the fragment's generic type, and turns the view model's
 * LiveData events into bind popups, verification dialogs, permission requests, ads and success
 * popups. Order matters: onCreateView sets up the window and mDatabind, and onViewCreated creates
 * mViewModel before setupData and createObserver use it, then calls onViewReady. setupData
 * registers with EventBus, so a ContinueEvent of type 999 restarts the withdrawal chosen by
 * getWithdrawType. The first resume schedules a delayed network-state subscription that is made
 * once per view.
 */
package com.common.withdraw.dialog

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.common.withdraw.R
import com.common.withdraw.bean.WithdrawResult
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.jingling.ad.msdk.presenter.AdPresenter
import com.jingling.common.dialog.CommonDialog
import com.jingling.common.model.ConfigModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdCallback
import unnamed.AdRequest
import unnamed.ContinueEvent
import unnamed.DialogDismissListener
import unnamed.NeedPermission

abstract class BaseWithdrawDialogFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> : DialogFragment() {

    /**
     * Set in onCreateView; any access before that throws, since the field is lateinit.
     */
    lateinit var mDatabind: DB

    /**
     * Scoped to this fragment by ViewModelProvider(this) and assigned in onViewCreated, before
     * setupData, createObserver or any observer callback read it.
     */
    lateinit var mViewModel: VM
    private var dismissListener: DialogDismissListener? = null

    private var adPresenter: AdPresenter? = null
    /**
     * Only read through isDismissed; while it is false, onDismiss passes through to super.
     */
    private var dismissed = false
    private var viewAttached = false

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, for the style to apply to it.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewAttached = true
        // Window setup runs before the binding is inflated; without an activity or window it
        // silently does nothing.
        applyDialogWindow()
        mDatabind = DataBindingUtil.inflate<DB>(inflater, layoutId(), container, false)
        // Lets binding expressions that read LiveData refresh with this fragment's lifecycle.
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view starts pending again, so it gets one fresh network registration on the
        // next resume.
        netCheckPending = true
        mViewModel = createViewModel()
        setupData(savedInstanceState)
        createObserver()
        onViewReady()
    }

    override fun dismiss() {
        // The listener is notified before super.dismiss tears the dialog down.
        onDialogDismissed()
        super.dismiss()
    }

    private var gravity = Gravity.CENTER

    private var showTag: String? = ""
    override fun show(manager: FragmentManager, tag: String?) {
        showTag = tag
        try {
            // Removes any earlier instance of this fragment before adding it again; if either step
            // throws, the trace is printed and the dialog is not shown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    private fun applyDialogWindow() {
        val window = dialog?.window
        if (activity != null && window != null) {
            // The dialog closes neither on back press nor on an outside touch.
            dialog?.setCanceledOnTouchOutside(false)
            dialog?.setCancelable(false)
            val attrs = window.attributes
            attrs.gravity = gravity
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.setDimAmount(0.82f)
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // The attributes are written back last, so the gravity set above also takes effect.
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT
            attrs.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attrs
        }
    }
    private fun onDialogDismissed() {
        dismissListener?.onDialogDismiss()
        viewAttached = false
    }

    private fun createViewModel(): VM {
        // getVmClazz resolves the class of this fragment's VM type argument.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    open fun setupData(savedInstanceState: Bundle?) {
        // The guard avoids a second register call, which EventBus rejects, when setupData runs
        // again for a new view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // requireActivity throws if the fragment is no longer attached.
        mViewModel.init(requireActivity())
        // Runs from onViewCreated, before the fragment starts. onAuthPermission runs whatever the
        // grant results are.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            mViewModel.onAuthPermission()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!isDismissed()) {
            super.onDismiss(dialog)
        }
    }

    open fun isDismissed(): Boolean {
        return dismissed
    }
    open fun createObserver() {
        Log.e("dev_user","base-createObserver")
        // Every observer is bound to viewLifecycleOwner, so it stops with the view and is added
        // again for each new view.
        mViewModel.getPayBindEvent().observe(viewLifecycleOwner, { payType -> handleEvent(payType) })
        mViewModel.getWithdrawEvent().observe(viewLifecycleOwner, { o -> onNonBigVerifyStep(o) })
        mViewModel.getPermissionEvent().observe(viewLifecycleOwner, { o -> onBigVerifyStep(o) })
        mViewModel.getStatusEvent().observe(viewLifecycleOwner, { o -> ignoreResult(o) })
        mViewModel.getWithdrawSuccessEvent().observe(viewLifecycleOwner, { o -> onRequestAdPermission(o) })
        mViewModel.getWithdrawResultEvent().observe(viewLifecycleOwner, { data -> onWithdrawResult(data) })
    }

    private fun handleEvent(payType: Int) {
        Log.e("dev_user","base-收到事件")
        showPayBindDialog(payType)
    }

    private fun onNonBigVerifyStep(o: Boolean) {
        // Example: isBig true and not yet verified opens the verify dialog with type 0, whose
        // button later calls onWithdrawAction; otherwise the withdrawal runs at once. The !!
        // throws if bigVerifyContent is null on a big withdrawal.
        if (mViewModel.getWithdrawInfo()?.isBig == true && !mViewModel.isBigVerified()) {
            showVerifyDialog(mViewModel.getWithdrawInfo()?.bigVerifyContent!!, 0)
        } else {
            mViewModel.onWithdrawAction()
        }
    }

    private fun onBigVerifyStep(o: Boolean) {
        // Same gate as onNonBigVerifyStep, but type 1 routes the verify button to authPermission
        // instead.
        if (mViewModel.getWithdrawInfo()?.isBig == true && !mViewModel.isBigVerified()) {
            showVerifyDialog(mViewModel.getWithdrawInfo()?.bigVerifyContent!!, 1)
        } else {
            authPermission()
        }
    }

    private fun ignoreResult(o: Boolean) {
        // no-op
    }

    private fun onRequestAdPermission(o: Boolean) {
        // 999 is also the ContinueEvent type that onContinueEvent acts on.
        loadAd(requireActivity(), 999)
    }

    private fun onWithdrawResult(data: WithdrawResult) {
        Log.e("dev_user","successDialogType:"+ mViewModel.getResultMode())
        // Only result mode 0 opens the success popup; any other mode shows nothing here.
        if(mViewModel.getResultMode()==0){
            showWithdrawSuccessDialog(data)
        }
    }

    @NeedPermission(permission = android.Manifest.permission.READ_PHONE_STATE)
    private fun authPermission() {
        // Reached from the permission event and from the verify dialog's type-1 button.
        mViewModel.onAuthPermission()
    }

    private fun showPayBindDialog(payType: Int) {
        val activity = activity
        if(activity!=null){
            XPopup.Builder(activity).asCustom(
                PayBindDialog(activity, payType, { position ->
                if (position == 2) {
                    mViewModel.onPayBindConfirm()
                } else {
                    mViewModel.onPayBindCancel()
                }
            })).show()
        }
    }

    open fun showWithdrawSuccessDialog(infoBean: WithdrawResult) {
        val activity = activity
        if(activity!=null){
            XPopup.Builder(activity)
                .ӈ(false)
                .Ⴜ(false)
                .asCustom(WithdrawSuccessBigDialog(activity,infoBean.money.toString(),infoBean.isIs_big,"",infoBean.big_success_btn,infoBean.waiter_url)
                {

                }).
              show()
        }
    }

    open fun showVerifyDialog(verifyContent: String, type: Int) {
        val verifyDialog = CommonDialog(activity, true)
        verifyDialog.setCanceledOnTouchOutside(true)
        val view = View.inflate(activity, R.layout.dialog_withdraw_verify, null)
        val tv_msg = view.findViewById<TextView>(R.id.tv_msg)
        val verify_btn = view.findViewById<TextView>(R.id.verify_btn)
        val close = view.findViewById<ImageView>(R.id.closeIv)
        // If verifyContent is empty, ConfigModel.yzsm is used, parsed as HTML only when it is
        // non-empty.
        if (TextUtils.isEmpty(verifyContent)) {
            if (!TextUtils.isEmpty(ConfigModel.yzsm)) {
                tv_msg.text = Html.fromHtml(ConfigModel.yzsm)
            } else {
                tv_msg.text = ConfigModel.yzsm
            }
        } else {
            tv_msg.text = Html.fromHtml(verifyContent)
        }
        verify_btn.setOnClickListener { v ->
            verifyDialog.dismiss()
            // Type 0 continues the withdrawal; any other type goes to the permission step.
            if (type == 0) {
                mViewModel.onWithdrawAction()
            } else {
                authPermission()
            }
        }
        close.setOnClickListener { v -> verifyDialog.dismiss() }

        verifyDialog.setView(view)
        if (!verifyDialog.isShowing) {
            verifyDialog.show()
        }
        // Recorded every time this method runs, whether or not show was called.
        mViewModel.setVerifyShown(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        // A null event or any type other than 999 is ignored; withdraw types other than 0 and 1 do
        // nothing.
        if (event?.type == 999) {
            when (mViewModel.getWithdrawType()) {
                0 -> mViewModel.startWithdraw(mViewModel.getWithdrawInfo())
                1 -> mViewModel.startSecondaryWithdraw(mViewModel.getWithdrawInfo())
            }
        }
    }

    fun loadAd(activity: Activity, posId: Int) {
        // The presenter is fetched on the first load and reused afterwards.
        if (adPresenter == null) {
            adPresenter = AdPresenter.getInstance(activity)
        }
        val adRequest = AdRequest(activity, 5000)
        adRequest.setAdInfo(posId, "", "")

        adPresenter?.load(
            activity,
            adRequest.adId,
            AdCallback(adRequest)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in setupData; the next view registers again.
        EventBus.getDefault().unregister(this)
    }

    private var netCheckPending = true
    /**
     * Handler() uses the looper of the thread that constructs the fragment, and the posted
     * registration runs there.
     */
    private var handler = Handler()
    override fun onResume() {
        super.onResume()
        // Every resume tries, but only a pending view posts anything.
        scheduleNetCheck()
    }

    open fun getDelayMillis(): Long {
        return 300L
    }

    private fun scheduleNetCheck() {
        // Fragment 可见 & 还未注册网络监听
        if (lifecycle.currentState == Lifecycle.State.STARTED && netCheckPending) {
            handler.postDelayed({
                registerNetCallback()
            }, getDelayMillis()) // 每次 resume 只延迟一次
        }
    }

    private fun registerNetCallback() {
        // Returning early leaves netCheckPending true, so a later resume tries again.
        if (isActivityUnavailable()) {
            return
        }

        // A value delivered during this registration call arrives while netCheckPending is still
        // true and is dropped; only later changes reach onNetStateChanged.
        NetworkStateManager.instance.mNetworkStateCallback
            .observeInFragment(this) { netState ->
                // 首次 resume 里的第一次状态 ≠ 真正发生的断网/恢复
                if (!netCheckPending) {
                    onNetStateChanged(netState)
                }
            }

        netCheckPending = false                // 注册完成，状态机锁死
    }

    open fun isActivityUnavailable(): Boolean {
        val a = activity
        // Any one of these five conditions makes the fragment count as unavailable.
        return a == null || a.isFinishing || a.isDestroyed || !isAdded || isDetached
    }

    /**
     * Empty by default; subclasses override it to react to connectivity changes after
     * registration.
     */
    open fun onNetStateChanged(netState: NetState) {
    }
    override fun onDestroy() {
        super.onDestroy()
        // Drops a delayed registration that is still pending, so it cannot run after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null)
    }


    /* ---------- 抽象接口 ---------- */
    abstract fun layoutId(): Int

    /**
     * Subclass hook, called last in onViewCreated, once the view model and observers are in place.
     */
    open fun onViewReady() {}
}
