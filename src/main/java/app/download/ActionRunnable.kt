package app.download

/**
 * The gift count menu's listener: it keeps the gift dialog that the menu's item clicks update
 * (ItemClickListener2 kind 9 reads it). kind is what the dialog passes.
 */
class ActionRunnable(val dialog: Any, private val kind: Int)
