package app.priletec

/** Where the PK create panel stands: idle, an invitation being sent, or waiting for the other side to agree. */
enum class PkCreateState {
    OnNormal, OnInviting, OnWaitingAgree
}
