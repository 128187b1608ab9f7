package com.daltalin.gm.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.JsonUtils

class GetTxIndexLoader(
    private val item: Any?,
    private val model: GameViewModel
) {

    suspend fun load() {
        // Conversion stays off main; the setter is always invoked inside
        // withContext(Dispatchers.Main).
        val result = JsonUtils.toJson(item)
        withContext(Dispatchers.Main) {
            GetTxIndexResultSetter(model, result).set()
        }
    }
}
