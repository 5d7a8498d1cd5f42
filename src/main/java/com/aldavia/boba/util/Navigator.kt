package com.aldavia.boba.util

import android.content.Context
import android.content.Intent
import com.aldavia.boba.user.UserDetailActivityNew

/** Screen openers of the play-with lists. */
object Navigator {
    /** Opens the profile page of [userId]. */
    fun openUserHome(context: Context, userId: String) {
        context.startActivity(Intent(context, UserDetailActivityNew::class.java).putExtra("user_id", userId))
    }
}
