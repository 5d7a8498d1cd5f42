package events

/** Posted by the PK create panel when its state changed and the PK views should refresh. */
class RefreshEvent
