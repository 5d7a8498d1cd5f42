/*
 * Factory function that builds a new FacebookProfileFetcher on every call.
 */
package app.login2

import app.login.FacebookProfileFetcher

object LoginStateProviderFactory : ()-> FacebookProfileFetcher{
    override fun invoke():FacebookProfileFetcher{
        return FacebookProfileFetcher()
    }
}
