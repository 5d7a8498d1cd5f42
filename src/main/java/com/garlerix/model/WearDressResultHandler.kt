/*
 * Copies a worn dress's links into Models.userModel according to syviNexType, then reports success
 * with an empty message.
 */
package com.garlerix.model

class WearDressResultHandler(private val onResult:(Boolean,String)->Unit): (DressOperationResponse?) -> Unit {
     override fun invoke(response: DressOperationResponse?) {
        response?.let {
            // Any other type stores nothing.
            when(it.syviNexType){
                3->{//头像装扮
                    Models.userModel.ownAvatarDressUrl = it.syviNexIcon
                    Models.userModel.ownAvatarDressSvga = it.dressIconSvga
                }
                102->{//主页装扮
                    Models.userModel.ownHomeDecoration = it.effectUrl
                }
            }
        }
        // Reached even when the response is null.
        onResult.invoke(true,"")
    }
}
