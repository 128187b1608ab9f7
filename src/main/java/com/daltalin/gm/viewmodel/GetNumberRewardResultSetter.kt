/*
 * Posts the JSON to jsResult as a two-element array, tag "getNumberReward" first.
 */
package com.daltalin.gm.viewmodel

class GetNumberRewardResultSetter(
    private val model: GameViewModel,
    private val result: String
) {

    fun set() {
        model.jsResult.value = arrayOf("getNumberReward", result)
    }
}
