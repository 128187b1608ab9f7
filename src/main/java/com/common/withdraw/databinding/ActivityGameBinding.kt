package com.common.withdraw.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/** Binds layout activity_game, as the data binding compiler would. */
class ActivityGameBinding(root: View) : ViewDataBinding(root)
