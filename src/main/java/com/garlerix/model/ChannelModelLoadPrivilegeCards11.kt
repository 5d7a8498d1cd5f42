/*
 * Stateless per-item mapper that localizes one privilege card bean during page mapping.
 */
package com.garlerix.model

internal object ChannelModelLoadPrivilegeCards11 : (PrivilegeCardBean) -> ChannelModel.PrivilegeCard {
    override fun invoke(it: PrivilegeCardBean): ChannelModel.PrivilegeCard {
        return it.getLocalized()
    }
}
