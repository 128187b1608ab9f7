/*
 * Converts the item to JSON, then publishes it through GetNextTxInfoResultSetter.
 */
package com.daltalin.gm.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.JsonUtils

class GetNextTxInfoLoader(
    private val item: Any?,
    private val model: GameViewModel
) {

    suspend fun load() {
        val result = JsonUtils.toJson(item)
        // Serialization runs in the caller's context; only publishing switches to Main.
        withContext(Dispatchers.Main) {
            GetNextTxInfoResultSetter(model, result).set()
        }
    }
}
