package app.chat2

/**
 * Adapts a callback that returns a value (such as UiActionLambda, which answers Unit for these
 * kinds) to the Unit-returning callback the model methods take; the returned value is dropped.
 */
fun ((Any?) -> Any).asUnitCallback(): (Any?) -> Unit = { value -> this(value) }
