package com.common.withdraw.tixian

/** A withdrawal that the game page asks for; tx_ad_status "1" means a reward ad comes before the payout. */
class WithdrawInfoBean(
    var money: String = "",
    var isBig: Boolean = false,
    var bigVerifyContent: String? = null,
    var tx_ad_status: String? = null,
)
