package com.aldavia.boba.common.recycler

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager that survives the list changing under a layout pass: the
 * "Inconsistency detected" IndexOutOfBoundsException is logged, not thrown.
 */
class SafeLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.w("SafeLinearLayoutManager", "layout skipped", e)
        }
    }
}
