/*
 * Posts the JSON to jsResult under tag "personalCenter", which differs from the class name.
 */
package com.daltalin.gm.viewmodel

class GetUserCenterInfoResultSetter(
    private val model: GameViewModel,
    private val result: String
) {

    fun set() {
        model.jsResult.value = arrayOf("personalCenter", result)
    }
}
