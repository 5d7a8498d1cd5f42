package app.family.state

/** The user's standing towards a family shown on its page: may apply, applied and waiting, accepted, already in it, or may not apply. */
enum class ApplyStatus {
    NORMAL,
    Examining,
    Accepted,
    IN_FAMILY_1,
    CANNOT_JOIN_1,
}
