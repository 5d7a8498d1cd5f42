/*
 * Holds the user's wallet for observers and reloads it on request or after a payment result.
 * Construction registers the instance on the default EventBus, so its subscriber methods receive
 * events from then on. refreshWallet hands WalletUpdateHandler to the pay model's loadWallet, and
 * that handler writes the result back into walletLiveData.
 */
package app.wallet.vm

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import androidx.lifecycle.MutableLiveData
import app.boba.callbacks.UiActionLambda
import app.event.PayResultEvent
import app.event.RechargeGameCoinEvent
import app.viewmodel.BaseViewModel
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.Models
import com.garlerix.model.PayModel

class DiamondsViewModel: BaseViewModel() {

    val walletLiveData = MutableLiveData<PayModel.Wallet>()
    val walletView = walletLiveData
    private val loadingLiveData = MutableLiveData<Boolean>()
    val loadingView = loadingLiveData

    init {
        // Shared event bus instance, created on first use
        val eventBus = EventBus.getDefault()
        eventBus.register(this)
    }

    fun refreshWallet() {
        LiveDataHelpers.setOrPostValue(loadingLiveData, false)
        Models.payModel.loadWallet(
            WalletUpdateHandler(this),
            UiActionLambda(this, 19)::invoke
        )
    }

    @Subscribe
    fun diamondsAmountChangeEvent(event: PayResultEvent) {
        // Only when a wallet is already loaded is the new diamond count shown at once; the wallet
        // that refreshWallet then loads replaces it.
        walletLiveData.value?.let {
            walletLiveData.postValue(it.copy(diamondCount = event.amount))
        }
        refreshWallet()
    }

    @Subscribe
    fun diamondsRechargeGameCoinChangeEvent(event: RechargeGameCoinEvent) {
        throw NullPointerException()
    }
}
