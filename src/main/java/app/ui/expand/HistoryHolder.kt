package app.ui.expand

/**
 * Elements are untyped, so readers must cast each one.
 */
class HistoryHolder(val history: List<*>)
