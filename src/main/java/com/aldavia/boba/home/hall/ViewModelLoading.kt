package com.aldavia.boba.home.hall

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The hall fragments' view models: one kept by the fragment itself. */
fun <T : ViewModel> Fragment.loadViewModelByFragment(modelClass: Class<T>): T =
    ViewModelProvider(this).get(modelClass)

/** The hall fragments' view models: one shared by every fragment of the activity. */
fun <T : ViewModel> Fragment.loadViewModelByActivity(modelClass: Class<T>): T =
    ViewModelProvider(requireActivity()).get(modelClass)

/** The fragment's own view, made by onCreateView from its layout; read once the view exists. */
fun Fragment.requireContentView(): View = requireView()
