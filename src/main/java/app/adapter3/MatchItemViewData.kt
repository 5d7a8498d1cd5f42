/*
 * Wraps one match bean so a multi-type list can tell item rows apart from heading rows by class.
 */
package app.adapter3

import com.garlerix.model.MatchItemBean

data class MatchItemViewData(val data: MatchItemBean)
