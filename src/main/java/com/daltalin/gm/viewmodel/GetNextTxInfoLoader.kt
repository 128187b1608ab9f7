package com.daltalin.gm.viewmodel

import kotlinx.coroutines.withContext

class GetNextTxInfoLoader(
    private val item: Any?,
    private val model: GameViewModel
) {

    suspend fun load() {
        // The string is built before the switch, so main only does the assignment.
        val result = toResultString(item)
        withContext(mainDispatcher()) {
            GetNextTxInfoResultSetter(model, result).set()
        }
    }
}
