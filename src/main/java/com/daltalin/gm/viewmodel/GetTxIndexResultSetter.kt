/*
 * Posts the JSON to jsResult under tag "txIndex", which differs from the class name.
 */
package com.daltalin.gm.viewmodel

class GetTxIndexResultSetter(
    private val model: GameViewModel,
    private val result: String
) {

    fun set() {
        model.jsResult.value = arrayOf("txIndex", result)
    }
}
