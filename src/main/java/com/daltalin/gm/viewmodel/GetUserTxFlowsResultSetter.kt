/*
 * Posts a given JSON string to jsResult under tag "usersTxFlow", not the class name.
 */
package com.daltalin.gm.viewmodel

class GetUserTxFlowsResultSetter(
    private val model: GameViewModel,
    private val result: String
) {

    fun set() {
        model.jsResult.value = arrayOf("usersTxFlow", result)
    }
}
