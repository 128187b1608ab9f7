/*
 * Converts the item to JSON, then publishes it through GetJxHbContentResultSetter.
 */
package com.daltalin.gm.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.JsonUtils

class GetJxHbContentLoader(
    private val item: Any?,
    private val model: GameViewModel
) {

    suspend fun load() {
        val result = JsonUtils.toJson(item)
        // Serialization runs in the caller's context; only publishing switches to Main.
        withContext(Dispatchers.Main) {
            GetJxHbContentResultSetter(model, result).set()
        }
    }
}
