package event

/** A PK was created: the PK views treat it like a PK start. */
class PkCreateSuccessEvent
