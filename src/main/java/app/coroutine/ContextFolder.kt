/*
 * Two shared fold operations, picked by kind: one builds a comma-separated text from elements, the
 * other merges one element into a context.
 */
package app.coroutine

// Kind 0 joins element texts; any other kind adds an element to a context and moves the interceptor to the front.
internal class ContextFolder(private val kind : Int): Function2<Any?, Any?, Any?> {
    companion object {
        val namesAccumulator = ContextFolder(0)
        val contextAccumulator = ContextFolder(1)
    }
    override fun invoke(acc: Any?, element: Any?): Any? {
       return when (kind) {
           0 -> {
               acc as String
               element as CoroutineContextElement
               // The first element is written alone and later ones follow a comma, so folding A
               // then B gives "A, B".
               if (acc.isEmpty()) element.toString() else acc + ", " + element
           }
           else -> {
               acc as CoroutineContext
               element as CoroutineContextElement
               // Removing the element's key first keeps one entry per key, so the new element
               // replaces any old one.
               val combined = acc.minusKey(element.key)
               if (combined === EmptyContext) {
                   element
               } else {
                   val interceptor = combined[ContinuationInterceptorKey] as ContextEntry?
                   if (interceptor == null) CombinedContext(
                       element,
                       combined
                   ) else {
                       // Given interceptor I, element E and the rest R, the result is
                       // CombinedContext(I, CombinedContext(E, R)), or CombinedContext(I, E) when
                       // R is empty.
                       val left = combined.minusKey(ContinuationInterceptorKey)
                       return if (left === EmptyContext) CombinedContext(
                           interceptor,
                           element
                       ) else CombinedContext(
                           interceptor,
                           CombinedContext(element, left)
                       )
                   }
               }
           }
       }
    }
}
