/*
 * Posts the JSON to jsResult as a two-element array, tag "getJxHbContent" first.
 */
package com.daltalin.gm.viewmodel

class GetJxHbContentResultSetter(
    private val model: GameViewModel,
    private val result: String
) {

    fun set() {
        model.jsResult.value = arrayOf("getJxHbContent", result)
    }
}
