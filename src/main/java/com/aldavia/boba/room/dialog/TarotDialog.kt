/*
 * Shows a three-card tarot dialog over the room and draws each card face once the player's own
 * seat has cards. onCreateView builds the views and onViewCreated wires them to TarotClickListener
 * action codes. Card data comes from Models.tarotModel.ownSeat and goes into the cards list. When
 * that list is still null, loadCards and loadCardImage show the loading layout and call
 * tarotModel.readCards with a handler built around this dialog. Each card's revealed flag stops it
 * being drawn twice, and revealOrFoldCards sends a show or fold request only while the seat is not
 * already Shown or Muck.
 */
package com.aldavia.boba.room.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.aldavia.boba.R
import roomdialog.PendingCardTask
import app.room.dialog.ShopImageResolver
import app.room.dialog.TarotCardItem
import app.room.dialog.TarotClickListener
import app.room.dialog.TarotResultHandler
import app.room.dialog.TarotResultHandler2
import app.util.toast.CommonUtils
import com.aldavia.boba.common.viewutil.GlideUtils
import ranking.DeferredTask
import ranking.NavigationClickListener
import com.garlerix.model.Models
import com.garlerix.model.TarotModel
import views.ViewFinder

class TarotDialog : DialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated; because it is lateinit, any read before
     * onCreateView throws.
     */
    private lateinit var binding: FragmentRoomTarotBinding

    /**
     * A null list means the cards have not been read yet. loadCardImage draws only from a list of
     * exactly three, and it changes each item's revealed flag in place.
     */
    var cards: ArrayList<TarotCardItem>? = null
    /**
     * These three views are copied from the binding in onViewCreated. loadCardImage dereferences
     * them with !!, so cards can only be drawn after that.
     */
    private var firstCardView: ImageView? = null
    private var secondCardView: ImageView? = null
    private var thirdCardView: ImageView? = null

    /**
     * Made visible while a readCards, showCards or foldCards request is pending.
     */
    var loadingLayout: LinearLayout? = null


    override fun getTheme(): Int = R.style.dialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_room_tarot, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var id = R.id.tarot_cart_first
        val firstCard = ViewFinder.findChildViewById(id, view) as ImageView?
        if (firstCard != null) {
            id = R.id.tarot_cart_second
            val secondCard = ViewFinder.findChildViewById(id, view) as ImageView?
            if (secondCard != null) {
                id = R.id.tarot_cart_third
                val thirdCard = ViewFinder.findChildViewById(id, view) as ImageView?
                if (thirdCard != null) {
                    id = R.id.tarot_dialog_blank
                    val blankLayout = ViewFinder.findChildViewById(id, view) as LinearLayout?
                    if (blankLayout != null) {
                        id = R.id.tarot_dialog_loading
                        val loadingView = ViewFinder.findChildViewById(id, view) as LinearLayout?
                        if (loadingView != null) {
                            id = R.id.tarot_do_give_up
                            val giveUpButton = ViewFinder.findChildViewById(id, view) as TextView?
                            if (giveUpButton != null) {
                                id = R.id.tarot_do_open
                                val openButton = ViewFinder.findChildViewById(id, view) as TextView?
                                if (openButton != null) {
                                    id = R.id.tarot_do_show
                                    val showButton = ViewFinder.findChildViewById(id, view) as TextView?
                                    if (showButton != null) {
                                        // The layout's root must be a FrameLayout, or this cast
                                        // throws ClassCastException.
                                        val root = view as FrameLayout
                                        binding = FragmentRoomTarotBinding(
                                            root,
                                            firstCard,
                                            secondCard,
                                            thirdCard,
                                            blankLayout,
                                            loadingView,
                                            giveUpButton,
                                            openButton,
                                            showButton
                                        )
                                        CommonUtils.applyDefaultInsets(root)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id that was tried, so a missing tarot_cart_third puts that
        // resource's name in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // There is no window when the dialog is null. Setting dimAmount to 0 removes the
        // background dimming, and assigning the attributes back applies the change.
        dialog?.window?.let {
            val layoutParams = it.attributes
            layoutParams?.apply { dimAmount = 0.0f }
            it.attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding

        // Codes 0–3 go to the give-up, show, blank-area and open controls, and codes 4–6 go to the
        // cards in order. TarotClickListener decides what each code does.
        binding.giveUpButton.setOnClickListener(TarotClickListener(this, 0))
        binding.showButton.setOnClickListener(TarotClickListener(this, 1))
        binding.blankLayout.setOnClickListener(TarotClickListener(this, 2))
        binding.openButton.setOnClickListener(TarotClickListener(this, 3))

        // Taps on the loading layout go to its own listener and do not reach the views underneath
        // it.
        loadingLayout = binding.loadingLayout
        loadingLayout?.setOnClickListener(
            NavigationClickListener(0)
        )

        firstCardView = binding.firstCard
        secondCardView = binding.secondCard
        thirdCardView = binding.thirdCard

        firstCardView?.setOnClickListener(
            TarotClickListener(this, 4)
        )

        secondCardView?.setOnClickListener(
            TarotClickListener(this, 5)
        )
        thirdCardView?.setOnClickListener(
            TarotClickListener(
                this,
                6
            )
        )

        // A null seat also passes this check, because null is not NotRead. In that case no points
        // are copied, cards stays null, and nothing is drawn.
        if (Models.tarotModel.ownSeat?.state != TarotModel.CardState.NotRead) {
            val cards = ArrayList<TarotCardItem>()
            val ownSeat = Models.tarotModel.ownSeat
            ownSeat?.cards?.let {
                for (card in it) {
                    cards.add(TarotCardItem(card.point))
                }
            }
            // An empty seat leaves cards null, so a later loadCards or loadCardImage fetches the
            // cards instead.
            if (cards.isNotEmpty()) {
                this.cards = cards
                loadCards()
            }
        }

    }

    /**
     * When a list exists, each index from 0 to size-1 is passed to loadCardImage. When it does
     * not, the cards are requested, and a DeferredTask with code 9 is attached to the request.
     */
    fun loadCards() {
        cards?.let {
            for ((index, _) in it.withIndex()) {
                loadCardImage(index)
            }
        } ?: run {
            loadingLayout?.visibility = View.VISIBLE
            Models.tarotModel.readCards(TarotResultHandler2(this) { DeferredTask(this, 9).invoke() })
            return
        }
    }

    fun loadCardImage(index: Int) {
        // No list yet: the cards are requested, and the index is kept in a PendingCardTask so it
        // can be used after the read.
        if (cards == null) {
            loadingLayout?.visibility = View.VISIBLE
            Models.tarotModel.readCards(
                TarotResultHandler2(
                    this,
                    PendingCardTask(index, 2, this)
                )
            )
            return
        }

        // A card is drawn only if the list has exactly three cards, the index is inside it and
        // that card is not yet revealed. For example, a list of two cards draws nothing.
        if (cards!!.size != 3 || index >= cards!!.size || (cards!![index].revealed)) return

        // Indices 0, 1 and 2 map to the first, second and third views. The image is requested at
        // 500×500, and revealed is set as soon as the request is made.
        when (index) {
            0 -> {
                GlideUtils.shopImageOfGlide(
                    context,
                    ShopImageResolver.cardImageRes(cards!![0].point),
                    firstCardView!!,
                    500,
                    500
                )
                cards!![0].revealed = true
            }

            1 -> {
                GlideUtils.shopImageOfGlide(
                    context,
                    ShopImageResolver.cardImageRes(cards!![1].point),
                    secondCardView!!,
                    500,
                    500
                )
                cards!![1].revealed = true
            }

            2 -> {
                GlideUtils.shopImageOfGlide(
                    context,
                    ShopImageResolver.cardImageRes(cards!![2].point),
                    thirdCardView!!,
                    500,
                    500
                )
                cards!![2].revealed = true
            }
        }
    }

    /**
     * If the seat is already Shown or Muck, only a toast is shown. Otherwise the loading layout
     * appears and showCards (handler code 0) or foldCards (handler code 1) is sent.
     */
    fun revealOrFoldCards(isReveal: Boolean) {
        if (Models.tarotModel.ownSeat?.state == TarotModel.CardState.Shown ||
            Models.tarotModel.ownSeat?.state == TarotModel.CardState.Muck
        )
            getString(R.string.give_up_this_term).let { CommonUtils.showCommonToast(it) }
        else {
            loadingLayout?.visibility = View.VISIBLE
            if (isReveal)
                Models.tarotModel.showCards(TarotResultHandler(this, 0))
            else
                Models.tarotModel.foldCards(TarotResultHandler(this, 1))
        }
    }
}
