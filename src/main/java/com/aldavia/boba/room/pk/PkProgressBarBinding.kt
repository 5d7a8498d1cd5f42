package com.aldavia.boba.room.pk

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

/** The views of pk_progress_bar as PkProgressBar looks them up: the sliding block and the bar. */
class PkProgressBarBinding(val root: FrameLayout, val imageView: ImageView, val pbProgressbar: ProgressBar)
