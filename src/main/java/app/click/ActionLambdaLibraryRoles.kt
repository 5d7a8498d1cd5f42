package app.click

import kotlin.jvm.internal.Lambda

/**
 * The kinds 18 (an image library's registry entry matching a model class) and 23 (a collection's
 * toString element text) that stood in ActionLambda, moved here: they are library internals, nothing
 * in the program makes an ActionLambda of these kinds, and the entry type is not in the program, so
 * this file stays out of the build.
 */
class ActionLambdaLibraryRoles(
  private val target: Any,
  private val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  override operator fun invoke(p1: Any?): Any? = when (kind) {
    18 -> (target as Class<*>).let {
        val type = p1 as F2.e_2
        type.a == it
    }
    23 -> (target as AbstractCollection<*>).let {
      // A collection that contains itself prints a marker in its own place. Calling toString on it
      // would recurse without end.
      if (p1 === it) "(this Collection)" else p1.toString()
    }
    else -> Unit
  }
}
