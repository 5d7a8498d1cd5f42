/*
 * Supplies a new FacebookProfileFetcher on every call, as a no-argument function.
 */
package account.binding

import app.login.FacebookProfileFetcher

internal object ProviderFactory : () -> FacebookProfileFetcher {
    override fun invoke(): FacebookProfileFetcher = FacebookProfileFetcher()
}
