package app.family.ui

/** The family field an input dialog edits; the ordinal picks it in DispatchTaskLambda kind 18. */
enum class FamilyField {
    NAME,
    MANIFESTO,
    NOTICE,
}
