package com.garlerix.model

/**
 * One stateless object, so every order request shares this no-op handler.
 */
internal object PayModelRequestOderCallback : Function1<OrderResponse,Unit>{
    override fun invoke(it:OrderResponse) {
        // The order response is ignored.
    }
}
