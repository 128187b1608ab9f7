package com.daltalin.gm.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.JsonUtils

class GetNumberRewardLoader(
    private val item: Any?,
    private val model: GameViewModel
) {

    suspend fun load() {
        // The nullable item goes straight to JsonUtils.toJson before the main-thread hop.
        val result = JsonUtils.toJson(item)
        withContext(Dispatchers.Main) {
            GetNumberRewardResultSetter(model, result).set()
        }
    }
}
