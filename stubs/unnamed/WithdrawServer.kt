// Stand-in for the withdrawal server (a server, not rebuilt): it pays the asked money once the account
// of the user's pay type is bound; binding stands in for the sign-in with WeChat or Alipay.
package unnamed

import com.common.withdraw.bean.WithdrawResult

object WithdrawServer {
    /** The pay type that payouts go to: 1 WeChat, 2 Alipay. */
    var payType = 1

    val boundPayTypes = mutableSetOf<Int>()

    /** Each payout made, as (scene, money). */
    val payouts = mutableListOf<Pair<Int, String>>()

    fun bind(payType: Int) {
        boundPayTypes += payType
    }

    /** Pays [money] for [scene]; null when the account of [payType] is not bound. */
    fun withdraw(money: String, scene: Int, big: Boolean): WithdrawResult? {
        if (payType !in boundPayTypes) return null
        payouts += scene to money
        return WithdrawResult(money, big, "联系客服", "about:blank")
    }
}
