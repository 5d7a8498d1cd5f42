package app.ui.expand

/**
 * The search history shown as one row of chips, newest first.
 */
class HistoryHolder(val history: List<String>)
