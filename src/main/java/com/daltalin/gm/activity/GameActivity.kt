/*
 * The game screen: it only supplies the layout, and everything else comes from
 * WithdrawBaseDbActivity typed to GameViewModel.
 */
package com.daltalin.gm.activity

import com.common.withdraw.databinding.ActivityGameBinding
import com.daltalin.gm.R
import com.daltalin.gm.viewmodel.GameViewModel

/** The game screen, the app's start. */
class GameActivity : WithdrawBaseDbActivity<GameViewModel, ActivityGameBinding>() {

    override fun layoutId() = R.layout.activity_game
}
