/*
 * Turns a sign-in response into a SignInSuccessInfo and passes it to the callback given at
 * construction, so it can stand in for any (SignInResponse) -> Unit.
 */
package com.garlerix.model

import com.garlerix.model.UserModel.SignInReward
import com.garlerix.model.UserModel.SignInSuccessInfo

internal class UserModelSignInHandler(
    private val onSuccess: (SignInSuccessInfo) -> Unit
) : Function1<SignInResponse, Unit> {
    override fun invoke(response: SignInResponse) {
        val prompt = response.prompt ?: ""
        val secondPrompt = response.secondPrompt ?: ""
        // A null gift list gives an empty list, never null; each gift becomes one reward, in the
        // same order.
        val signInRewards =
            response.signinGifts?.map { gift ->
                SignInReward(
                    gift.giftName,
                    gift.giftIcon,
                    gift.remark,
                    gift.count,
                    gift.acquire
                )
            }.orEmpty()

        onSuccess(SignInSuccessInfo(prompt, secondPrompt, signInRewards))
    }
}
