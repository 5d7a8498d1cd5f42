package videoplayer

/** A room template that takes the cinema player's clicks and play callbacks (the TV room). */
interface RoomTemplateView
