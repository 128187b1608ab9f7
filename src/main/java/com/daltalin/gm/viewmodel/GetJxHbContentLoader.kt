package com.daltalin.gm.viewmodel

import kotlinx.coroutines.withContext

class GetJxHbContentLoader(
    private val item: Any?,
    private val model: GameViewModel
) {

    suspend fun load() {
        // Conversion runs on the caller's dispatcher; only publishing switches to main.
        val result = toResultString(item)
        withContext(mainDispatcher()) {
            GetJxHbContentResultSetter(model, result).set()
        }
    }
}
