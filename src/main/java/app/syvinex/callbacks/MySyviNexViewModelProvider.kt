/*
 * Factory that returns one of six view models for MySyviNexFragment, picked by mode: 0 dress, 1
 * avatar, 2 bubble, 3 decoration, 4 mount, and any other value tail light. Each is fetched through
 * ViewStyleUtils.getViewModel with the fragment's host activity. The return type is Any, so
 * callers must cast the result to the type that matches the mode they passed.
 */
package app.syvinex.callbacks

import app.chat2.ViewStyleUtils
import com.aldavia.boba.home.mine.syvinex.MySyviNexFragment
import syvinex.AvatarViewModel
import syvinex.BubbleViewModel
import syvinex.DecorationViewModel
import syvinex.DressViewModel
import syvinex.MountViewModel
import syvinex.TailLightViewModel

internal class MySyviNexViewModelProvider(
    private val fragment: MySyviNexFragment,
    private val mode: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // invoke this only while it is attached.
                val activity = fragment.requireActivity()
                ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, DressViewModel::class.java)
            }

            1 -> {
                val activity = fragment.requireActivity()
                ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, AvatarViewModel::class.java)
            }

            2 -> {
                val activity = fragment.requireActivity()
                ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, BubbleViewModel::class.java)
            }

            3 -> {
                val activity = fragment.requireActivity()
                ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, DecorationViewModel::class.java)
            }

            4 -> {
                val activity = fragment.requireActivity()
                ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, MountViewModel::class.java)
            }

            else -> {
                val activity = fragment.requireActivity()
                // Every unmatched mode, including negative ones, falls through to the tail-light
                // view model.
                ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity, TailLightViewModel::class.java)
            }
        }
    }
}
