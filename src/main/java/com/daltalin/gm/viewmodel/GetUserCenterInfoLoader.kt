package com.daltalin.gm.viewmodel

import kotlinx.coroutines.withContext

class GetUserCenterInfoLoader(
    private val item: Any?,
    private val model: GameViewModel
) {

    suspend fun load() {
        // The result is computed first; the main dispatcher is entered only for publishing.
        val result = toResultString(item)
        withContext(mainDispatcher()) {
            GetUserCenterInfoResultSetter(model, result).set()
        }
    }
}
