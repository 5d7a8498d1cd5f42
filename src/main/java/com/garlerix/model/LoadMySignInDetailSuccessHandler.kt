/*
 * Converts a sign-in detail response into a SignInDetail for onSuccess, mapping each day entry to
 * a SignInEntity and each series gift to a SignInReward.
 */
package com.garlerix.model

internal class LoadMySignInDetailSuccessHandler(
    private val onSuccess: (UserModel.SignInDetail) -> Unit
) : (SignInDetailResponse) -> Unit {
    override fun invoke(resp: SignInDetailResponse) {
        // A status counts as signed in only when it equals 1, so 0 or 2 become false. A null
        // series gift list becomes an empty list, while the day list is mapped directly.
        onSuccess.invoke(
            UserModel.SignInDetail(
                resp.seriesDay,
                resp.signinStatus == 1,
                resp.monthTimestamp,
                resp.signinList.map { bean ->
                    UserModel.SignInEntity(
                        bean.dateTimestamp,
                        bean.signinTimestamp,
                        bean.showIcon,
                        bean.signinStatus == 1
                    )
                },
                resp.seriesGiftList?.map { gift ->
                    UserModel.SignInReward(
                        gift.giftName,
                        gift.giftIcon,
                        gift.remark,
                        gift.count,
                        gift.acquire
                    )
                } ?: emptyList()
            )
        )
    }

}
