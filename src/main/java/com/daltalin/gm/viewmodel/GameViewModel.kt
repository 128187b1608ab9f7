package com.daltalin.gm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawBaseViewModel

/** The game page's view model: its tasks and loaders publish here. */
class GameViewModel : WithdrawBaseViewModel() {

    /** The latest result for the game page: [result name, its JSON]. */
    val jsResult = MutableLiveData<Array<String>>()

    /** Whether the small feed ad shows. */
    val smallFeedFlag = MutableLiveData<Boolean>()
}
