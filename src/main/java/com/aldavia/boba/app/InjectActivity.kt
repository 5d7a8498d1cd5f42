package com.aldavia.boba.app

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.holder.InjectViewModelFactoryGetter

/**
 * Activity base that hands out the injected view model factory to itself and its fragments.
 * Without an injector the activity's default factory is used.
 */
open class InjectActivity : AppCompatActivity() {

    private var injectedFactory: ViewModelProvider.Factory? = null

    /**
     * Set from the injector on first use of viewModelFactory.
     */
    var innerFactory: ViewModelProvider.Factory
        get() = injectedFactory ?: defaultViewModelProviderFactory
        set(value) {
            injectedFactory = value
        }

    val viewModelFactory: ViewModelProvider.Factory by lazy(InjectViewModelFactoryGetter(this))
}
