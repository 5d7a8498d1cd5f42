/*
 * Builds a BillingClient bound to the Application from ViewFinder. Purchase updates go to a
 * BillingPurchasesUpdatedListener, pending one-time purchases are enabled and the service
 * reconnects on its own. Each invoke makes a new builder, so each call returns a separate client.
 */
package app.pay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import views.ViewFinder
import listener.BillingPurchasesUpdatedListener
import android.app.Application

/**
 * 创建 BillingClient
 */
internal object BillingClientFactory : () -> BillingClient {
    override fun invoke(): BillingClient {
        val application: Application = ViewFinder.getApp()
        val builder = BillingClient.newBuilder(application)
        // The listener and pending-purchase settings must be set here, or build() throws
        // IllegalArgumentException.
        builder.setListener(BillingPurchasesUpdatedListener(25))
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        builder.enableAutoServiceReconnection()

        return builder.build()
    }
}
