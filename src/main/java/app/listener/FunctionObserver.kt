/*
 * Wraps a function object as a LiveData Observer so that each data update reaches it. base holds
 * the function, and type chooses which cast applies. onChanged casts the new value to the
 * parameter type that function takes and calls it. equals, hashCode and getFunctionDelegate all
 * expose base as the wrapper's identity. Two wrappers built around the same function therefore
 * compare equal and hash alike, so any equals- or hash-based lookup treats a fresh wrapper as the
 * one already stored.
 */
package app.listener

import androidx.lifecycle.Observer
import app.chat.PetitionClickHandler
import app.click.ActionLambda
import app.boba.callbacks.WalletVisibilityUpdater
import app.family.ui.FamilyMemberListUpdater
import app.chat2.MessageListUpdater
import app.header.PartyRankingsHandler
import app.room2.RankingTabListener
import app.room2.PelmeRelHandler
import app.user.callbacks.MomentListUpdater
import kotlin.jvm.internal.FunctionAdapter
import listener.ChannelCallback

/**
 * Adapts one of several function objects to a LiveData Observer. The type value picks the cast and
 * must match base's class in all four methods. Any unlisted type is treated as
 * PartyRankingsHandler. Type 0 (WalletDiamondCallback) moved to FunctionObserverOtherRoles.
 */
class FunctionObserver(val base: Any, val type: Int) : Observer<Any?>, FunctionAdapter {
    // The observed values are cast to what each function takes (the LiveData's element type).
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(p1: Any?) {
        // Generic casts such as List<*> or Pair check only the outer class; element types are not
        // verified, so a mismatch surfaces only where an element is used.
        when (type) {
            // Types 1, 4, 6, 7, 8, 11, 12 and 14 pass the value on uncast as Any?, so their
            // functions receive any value, null included.
            1 -> {
                (base as app.click.ActionLambda).invoke(p1)
            }

            2 -> {
                (base as app.boba.callbacks.WalletVisibilityUpdater).invoke(p1 as com.garlerix.model.PayModel.Wallet?)
            }

            3 -> {
                (base as app.chat.ChatListUpdateHandler).invoke(p1 as List<*>?)
            }

            4 -> {
                (base as app.chat.PetitionClickHandler).invoke(p1)
            }

            5 -> {
                (base as ChannelCallback).invoke(p1 as Boolean)
            }

            6 -> {
                (base as MomentListUpdater).invoke(p1)
            }

            7 -> {
                (base as app.user.callbacks.ProfileDataConsumer).invoke(p1);
            }

            8 -> {
                base as app.click.UiActionHandler
                base.invoke(p1)
            }

            9 -> {
                base as MessageListUpdater
                base.invoke(p1 as List<Any?>?)
            }

            10 -> {
                base as FamilyMemberListUpdater
                base.invoke(p1 as List<Any>)
            }

            11 -> {
                base as occupation.OccupationSelectCallback
                base.invoke(p1)

            }

            12 -> {
                base as PelmeRelHandler
                base.invoke(p1)
            }

            13 -> {
                base as app.room2.RankingTabListener
                // The value is cast to Int?, so null reaches the listener unchanged, while a
                // non-Int value throws ClassCastException.
                base.invoke(p1 as Int?)
            }

            14 -> {
                base as app.room2.UiActionHandler
                base.invoke(p1)
            }

            else -> {
                base as PartyRankingsHandler
                // This is the fallback for every unlisted type: the value must be a Pair, though
                // this cast does not check its two UserRankings components.
                base.invoke(p1 as Pair<com.garlerix.model.MainModel.UserRankings, com.garlerix.model.MainModel.UserRankings>)
            }
        }
    }

    /**
     * Equality holds only against another Observer that is also a FunctionAdapter and whose
     * delegate equals base. For example, FunctionObserver(f, 5) equals any other
     * FunctionObserver(f, 5), because both report f as their delegate.
     */
    override fun equals(p1: Any?): Boolean {
        if (p1 is Observer<*> && p1 is FunctionAdapter) {
            // The other side's delegate comes from its own getFunctionDelegate, so its type must
            // also match its base, or that call throws.
            val p = p1.getFunctionDelegate()
            // Each branch only casts base before comparing; the cast does not change the result of
            // ==, it checks that base fits this type.
            when (type) {
                1 -> {
                    return (base as app.click.ActionLambda) == p
                }

                2 -> {
                    return (base as app.boba.callbacks.WalletVisibilityUpdater) == p
                }

                3 -> {
                    return (base as app.chat.ChatListUpdateHandler) == p
                }

                4 -> {
                    return (base as PetitionClickHandler) == p
                }

                5 -> {
                    return (base as ChannelCallback) == p
                }

                6 -> {
                    return (base as MomentListUpdater) == p
                }

                7 -> {
                    return (base as app.user.callbacks.ProfileDataConsumer) == p
                }

                8 -> {
                    return (base as app.click.UiActionHandler) == p
                }

                9 -> {
                    return (base as MessageListUpdater) == p
                }

                10 -> {
                    return (base as FamilyMemberListUpdater) == p
                }

                11 -> {
                    return (base as occupation.OccupationSelectCallback) == p
                }

                12 -> {
                    return (base as PelmeRelHandler) == p
                }

                13 -> {
                    return (base as app.room2.RankingTabListener) == p
                }

                14 -> {
                    return (base as app.room2.UiActionHandler) == p
                }

                else -> {
                    return (base as PartyRankingsHandler) == p
                }
            }
        }
        return false
    }

    /**
     * Returns base's own hash, which keeps equals and hashCode consistent: equal wrappers share a
     * delegate and so share a hash.
     */
    override fun hashCode(): Int {
        when (type) {
            1 -> {
                return (base as ActionLambda).hashCode()
            }

            2 -> {
                return (base as WalletVisibilityUpdater).hashCode()
            }

            3 -> {
                return (base as app.chat.ChatListUpdateHandler).hashCode()
            }

            4 -> {
                return (base as PetitionClickHandler).hashCode()
            }

            5 -> {
                return (base as ChannelCallback).hashCode()
            }

            6 -> {
                return (base as MomentListUpdater).hashCode()
            }

            7 -> {
                return (base as app.user.callbacks.ProfileDataConsumer).hashCode()
            }

            8 -> {
                return (base as app.click.UiActionHandler).hashCode()
            }

            9 -> {
                return (base as MessageListUpdater).hashCode()
            }

            10 -> {
                return (base as FamilyMemberListUpdater).hashCode()
            }

            11 -> {
                return (base as occupation.OccupationSelectCallback).hashCode()
            }

            12 -> {
                return (base as PelmeRelHandler).hashCode()
            }

            13 -> {
                return (base as RankingTabListener).hashCode()
            }

            14 -> {
                return (base as app.room2.UiActionHandler).hashCode()
            }

            else -> {
                return (base as PartyRankingsHandler).hashCode()
            }
        }
    }

    /**
     * Reports base as the function this adapter stands for, which equals relies on for both sides.
     * Every listed class must be a Kotlin Function for this return type to compile.
     */
    override fun getFunctionDelegate(): Function<*> {
        when (type) {
            1 -> {
                return base as ActionLambda
            }

            2 -> {
                return base as WalletVisibilityUpdater
            }

            3 -> {
                return base as app.chat.ChatListUpdateHandler
            }

            4 -> {
                return base as PetitionClickHandler
            }

            5 -> {
                return base as ChannelCallback
            }

            6 -> {
                return base as MomentListUpdater
            }

            7 -> {
                return base as app.user.callbacks.ProfileDataConsumer
            }

            8 -> {
                return base as app.click.UiActionHandler
            }

            9 -> {
                return base as MessageListUpdater
            }

            10 -> {
                return base as FamilyMemberListUpdater
            }

            11 -> {
                return base as occupation.OccupationSelectCallback
            }

            12 -> {
                return base as PelmeRelHandler
            }

            13 -> {
                return base as RankingTabListener
            }
            14 -> {
                return base as app.room2.UiActionHandler
            }

            else -> {
                return base as PartyRankingsHandler
            }
        }
    }

}
