package com.daltalin.gm.viewmodel

import androidx.lifecycle.viewModelScope
import com.common.withdraw.tixian.WithdrawInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.JsonUtils

/**
 * Launched on the view-model scope, so the work is cancelled when the view model is cleared.
 */
fun GameViewModel.withdrawTask(tixian: String, scene: String?) = viewModelScope.launch {
    // Any parse or apply failure is swallowed and nothing is applied.
    try {
        JsonUtils.fromJson(tixian, WithdrawInfoBean::class.java)?.apply {
            needWithdrawVideo = tx_ad_status == "1"

            withContext(Dispatchers.Main) {
                // A null or non-numeric scene falls back to 999.
                setSceneCode(scene?.toIntOrNull() ?: 999)
                applyWithdraw(this@apply)
            }
        }
    } catch (e: Exception) {
    }
}
