package app.priletec

/** The PK invite cooldown: idle, an invitation being sent, or cooling down before the next one. */
enum class CooldownState {
    OnNormal, OnInviting, OnCooling
}
