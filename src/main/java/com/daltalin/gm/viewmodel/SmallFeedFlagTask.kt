/*
 * Launches in viewModelScope and sets smallFeedFlag to true on the main dispatcher; this function
 * never sets it back to false.
 */
package com.daltalin.gm.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun GameViewModel.showSmallFeedFlag() = viewModelScope.launch {
    // 显示小信息流
    withContext(Dispatchers.Main) {
        smallFeedFlag.value = true
    }
}
