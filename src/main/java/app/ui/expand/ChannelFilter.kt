/*
 * Wraps a single filter name, which cannot change after construction.
 */
package app.ui.expand

class ChannelFilter(val filterName: String)
