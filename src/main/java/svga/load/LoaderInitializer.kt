package svga.load

import app.svga.DefaultStates
import app.svga.SvgaSetup
import views.ViewFinder

/**
 * Sets up the shared loader with the application context.
 */
object LoaderInitializer : () -> DefaultStates {
    override operator fun invoke(): DefaultStates {
        val loader = DefaultStates.shared
        val context = ViewFinder.appContext()
        // The application context is stored rather than the current one, and it must be set before
        // SvgaSetup.init reads it.
        loader.context = context.applicationContext
        SvgaSetup.init(loader.context)
        return loader
    }
}
