package com.aldavia.boba.home.moment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of dialog_moment_details the moment detail keeps: the comment list and the reply input. */
class DialogMomentDetailsBinding(val recyclerView: RecyclerView, val inputView: TextView)
