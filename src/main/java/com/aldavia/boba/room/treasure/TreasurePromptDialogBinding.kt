package com.aldavia.boba.room.treasure

import android.widget.ImageView
import android.widget.TextView

/** The views of treasure_prompt_dialog that TreasurePromptDialogFragment keeps: its confirm button and two tip lines. */
class TreasurePromptDialogBinding(val confirmBt: ImageView, val tips1: TextView, val tips2: TextView)
