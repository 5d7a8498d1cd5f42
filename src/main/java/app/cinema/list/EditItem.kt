/*
 * Pairs a favourite video with a mutable selection flag for editing.
 */
package app.cinema.list

import com.garlerix.model.CinemaModel

data class EditItem(var selected: Boolean, val videoItem: CinemaModel.VideoItem)
