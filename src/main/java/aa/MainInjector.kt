package aa

import javax.inject.Provider

/**
 * Holds the app's injection component once one is made; until then activities use their default
 * view model factory.
 */
object MainInjector {
    @JvmStatic
    var mainComponent: MainComponent? = null
}

interface MainComponent {
    val viewModelFactoryProvider: Provider<*>
}
