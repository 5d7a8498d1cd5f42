package functions

/** A function of any number of arguments. */
interface VarargFunction {
    fun call(vararg args: Any?): Any?
}
