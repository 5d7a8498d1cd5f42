/*
 * Holds search results as two nullable lists: matched users and matched chat channels.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class SearchUserOrChannelResponse(val user:List<UserInSearchBean>?,val chatchannel:List<ChannelInSearchBean>?)
