package com.garlerix.model

/**
 * Arguments are positional, so reordering or inserting UserInChannel properties changes which
 * property receives the null.
 */
internal object ChannelModelMoveOutFromRoom11 : (ChannelModel.UserInChannel) -> ChannelModel.UserInChannel {
    override fun invoke(it: ChannelModel.UserInChannel): ChannelModel.UserInChannel {
        // Copies the user with only the twelfth property cleared; all others keep their values.
        return it.copy(
            it.component1(),
            it.component2(),
            it.component3(),
            it.component4(),
            it.component5(),
            it.component6(),
            it.component7(),
            it.component8(),
            it.component9(),
            it.component10(),
            it.component11(),
            null
        )
    }
}
