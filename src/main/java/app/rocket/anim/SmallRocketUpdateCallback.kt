package app.rocket.anim

/** A list of small rockets that the room template can hand rockets to (the horizontal and vertical lists). */
interface SmallRocketUpdateCallback
