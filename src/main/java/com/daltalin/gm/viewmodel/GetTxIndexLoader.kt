package com.daltalin.gm.viewmodel

import kotlinx.coroutines.withContext

class GetTxIndexLoader(
    private val item: Any?,
    private val model: GameViewModel
) {

    suspend fun load() {
        // Conversion stays off main; the setter is always invoked inside
        // withContext(mainDispatcher()).
        val result = toResultString(item)
        withContext(mainDispatcher()) {
            GetTxIndexResultSetter(model, result).set()
        }
    }
}
