/*
 * Converts the item to JSON, then publishes it through GetUserCenterInfoResultSetter.
 */
package com.daltalin.gm.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.JsonUtils

class GetUserCenterInfoLoader(
    private val item: Any?,
    private val model: GameViewModel
) {

    suspend fun load() {
        val result = JsonUtils.toJson(item)
        // Serialization runs in the caller's context; only publishing switches to Main.
        withContext(Dispatchers.Main) {
            GetUserCenterInfoResultSetter(model, result).set()
        }
    }
}
