/*
 * Parses a withdraw JSON string into WithdrawInfoBean and derives needWithdrawVideo, then on the
 * main dispatcher sets the scene code and applies the bean.
 */
package com.daltalin.gm.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.common.withdraw.tixian.WithdrawInfoBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.JsonUtils

fun GameViewModel.withdrawTask(tixian: String, scene: String?) = viewModelScope.launch {
    // Any parse or apply failure is logged and nothing is applied; a cancellation still ends the task.
    try {
        // If parsing yields null, the apply block is skipped and nothing is set.
        JsonUtils.fromJson(tixian, WithdrawInfoBean::class.java)?.apply {
            // Only the exact string "1" gives true; null or any other value gives false.
            needWithdrawVideo = tx_ad_status == "1"

            withContext(Dispatchers.Main) {
                // A null or non-numeric scene falls back to 999; for example, "12" gives 12.
                setSceneCode(scene?.toIntOrNull() ?: 999)
                applyWithdraw(this@apply)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("WithdrawTask", "withdraw not applied", e)
    }
}
