/*
 * Launches in viewModelScope, converts the item to JSON and, on the main dispatcher, sets jsResult
 * to a tagged array.
 */
package com.daltalin.gm.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.JsonUtils

fun GameViewModel.publishChipTxIndex(item: Any?) = viewModelScope.launch {
    val json = JsonUtils.toJson(item)

    withContext(Dispatchers.Main) {
        // Element 0 is the tag "chipsTxIndex"; element 1 is the JSON.
        jsResult.value = arrayOf("chipsTxIndex", json)
    }
}
