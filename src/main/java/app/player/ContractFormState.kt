package app.player

/** Where VideoView's media player is: not started, preparing, playing, or paused by the view. */
enum class ContractFormState {
    Idle, Preparing, Playing, Paused
}
