package com.aldavia.boba.app

import app.holder.FragmentActivityProvider

/**
 * What a fragment takes from its host activity: value is the activity's shared data (its view
 * model factory), read once on first access.
 */
class ActivityUiHelper(provider: () -> Any?) {
    val value: Any? by lazy(provider)
}

fun BaseFragment.provideActivityHelper(): ActivityUiHelper = ActivityUiHelper(FragmentActivityProvider(this))
