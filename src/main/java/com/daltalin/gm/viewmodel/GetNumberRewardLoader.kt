package com.daltalin.gm.viewmodel

import kotlinx.coroutines.withContext

class GetNumberRewardLoader(
    private val item: Any?,
    private val model: GameViewModel
) {

    suspend fun load() {
        // The nullable item goes straight to toResultString before the main-thread hop.
        val result = toResultString(item)
        withContext(mainDispatcher()) {
            GetNumberRewardResultSetter(model, result).set()
        }
    }
}
