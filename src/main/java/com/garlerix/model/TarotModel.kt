/*
 * Keeps the tarot game state of the current channel: the round summary in coreInfo and the user's
 * own seat in ownSeat. Each action sends a request for the current channel. On success it replaces
 * both fields from the response, tells messageSender and reports true with an empty message; on
 * failure it reports false with the service's text. handleTarotGame takes game state from
 * elsewhere, and every action except startRound needs coreInfo to be set first.
 */
package com.garlerix.model

class TarotModel {
  enum class TarotSuit {
    Hearts, Clubs, Diamonds, Spades
  }

  enum class Stage {
    Started, Finished
  }

  enum class CardState {
    NoCard, NotRead, Read, Shown, Muck
  }

  data class CoreInfo(
    val stage: Stage,
    val roundId: String,
    val seats: List<TarotSeat>
  )

  data class TarotCard(
    val point: Int,
    val suit: TarotSuit
  )

  data class TarotSeat(
    val userId: String,
    val state: CardState,
    val cards: List<TarotCard>?
  )

  private var dialogOpened = false
  /**
   * Read on each access, so it throws if no channel is current, as selfInfo does when there is no
   * self info.
   */
  private val channelId
    get() = Models.channelModel.currentChannel!!.channelId
  private val messageSender
    get() = Models.channelModel.messageSender
  private val selfInfo
    get() = Models.channelModel.selfInfo!!.incomplete()

  var coreInfo: CoreInfo? = null
    private set
  var ownSeat: TarotSeat? = null
    private set

  internal fun clear() {
    coreInfo = null
    ownSeat = null
    dialogOpened = false
  }

  fun finishRound(onResult: (Boolean, String) -> Unit) {
    Models.service.tarotFinishRound(channelId, coreInfo!!.roundId, {
      handleCommonResponse(it)
      messageSender.onTarotFinishRound(selfInfo, it.getGameBean())
      onResult(true, "")
    }, { onResult(false, it) })
  }

  fun foldCards(onResult: (Boolean, String) -> Unit) {
    // The operation code string is the only request difference between readCards, showCards and
    // foldCards.
    Models.service.tarotOperateCards(channelId, "4", coreInfo!!.roundId, {
      handleCommonResponse(it)
      messageSender.onTarotFoldCards(selfInfo, it.getGameBean())
      onResult(true, "")
    }, { onResult(false, it) })
  }

  /**
   * A null response, or a missing part of it, sets the matching field to null.
   */
  internal fun handleCommonResponse(response: TarotCommonResponse?) {
    coreInfo = response?.getGameBean()?.getLocalized()
    ownSeat = response?.ownSeat?.getLocalized()
  }

  internal fun handleTarotGame(tarotGame: TarotGameBean?) {
    val coreInfo = tarotGame?.getLocalized()
    // If round "a" arrives twice, the seat and dialog flag are kept; a Finished or null game
    // clears ownSeat but is still stored in coreInfo.
    if (coreInfo != null && coreInfo.stage != Stage.Finished) {
      // A new round resets the own seat and the dialog state
      if (coreInfo.roundId != this.coreInfo?.roundId) {
        ownSeat = coreInfo.seats.firstOrNull { it.userId == selfInfo.userId }
        dialogOpened = false
      }
    } else {
      ownSeat = null
    }
    this.coreInfo = coreInfo
  }

  /**
   * Sends the open notice at most once until a new round or clear resets the flag.
   */
  fun onOpenDialog() {
    if (!dialogOpened) {
      dialogOpened = true
      messageSender.onTarotOpenDialog(selfInfo)
    }
  }

  fun readCards(onResult: (Boolean, String) -> Unit) {
    Models.service.tarotOperateCards(channelId, "2", coreInfo!!.roundId, {
      handleCommonResponse(it)
      messageSender.onTarotReadCards(selfInfo, it.getGameBean())
      onResult(true, "")
    }, { onResult(false, it) })
  }

  fun showCards(onResult: (Boolean, String) -> Unit) {
    Models.service.tarotOperateCards(channelId, "3", coreInfo!!.roundId, {
      handleCommonResponse(it)
      messageSender.onTarotShowCards(selfInfo, it.getGameBean())
      onResult(true, "")
    }, { onResult(false, it) })
  }

  fun startRound(onResult: (Boolean, String) -> Unit) {
    Models.service.tarotStartRound(channelId, {
      handleCommonResponse(it)
      messageSender.onTarotStartRound(selfInfo, it.getGameBean())
      onResult(true, "")
    }, { onResult(false, it) })
  }
}
