/*
 * Posts the JSON to jsResult as a two-element array, tag "getNextTxInfo" first.
 */
package com.daltalin.gm.viewmodel

class GetNextTxInfoResultSetter(
    private val model: GameViewModel,
    private val result: String
) {

    fun set() {
        model.jsResult.value = arrayOf("getNextTxInfo", result)
    }
}
