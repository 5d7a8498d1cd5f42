package app.pay

import com.android.billingclient.api.B_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.d_2
import context.Contexts
import listener.BillingPurchasesUpdatedListener
import settings.PendingPurchasesSettings
import android.app.Application
import android.content.Context

/**
 * 创建 BillingClient
 */
internal object BillingClientFactory : () -> d_2 {
    override fun invoke(): d_2 {
        val application: Application = Contexts.appContext
        val builder = b_2(application)
        // The listener and pending-purchase settings must be set here, or the checks below throw.
        builder.c = BillingPurchasesUpdatedListener(25)
        builder.a = PendingPurchasesSettings(10)
        builder.d = true

        // Checks run before construction, so a missing context, listener or pending-purchase
        // setting fails fast with IllegalArgumentException.
        val context: Context = builder.b
            ?: throw IllegalArgumentException("Please provide a valid Context.")
        if (builder.c == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        val pendingPurchases = builder.a
            ?: throw IllegalArgumentException("Pending purchases for one-time products must be supported.")

        val listener = builder.c
        return if (listener != null) {
            // builder.a() picks which client class is built; both get the same arguments.
            if (builder.a()) {
                B_2(pendingPurchases, context, listener, builder)
            } else {
                d_2(pendingPurchases, context, listener, builder)
            }
        } else {
            if (builder.a()) {
                B_2(pendingPurchases, context, builder)
            } else {
                d_2(pendingPurchases, context, builder)
            }
        }
    }
}
