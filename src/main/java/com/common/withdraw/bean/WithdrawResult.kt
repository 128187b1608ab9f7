package com.common.withdraw.bean

/** A payout the server made. */
class WithdrawResult(
    val money: String,
    val isIs_big: Boolean,
    val big_success_btn: String,
    val waiter_url: String,
)
