package app.room.dialog

// Accepts the result list and does nothing with it.
val listResultHandler0 = { it: List<Any> -> }
