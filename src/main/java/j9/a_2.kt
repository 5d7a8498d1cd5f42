/*
 * Registers a timed clause with a select instance. If the clause's field a is zero or less, it
 * stores Unit in the instance's field e at once. If a is positive, it schedules an action to run
 * after that many milliseconds.
 */
package j9

import b9.w_2
import b9.z_2
import kotlin.jvm.internal.i_2

class a_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    i_2(arity, owner, name, signature, flags), (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val clause = p1 as b_2
        val select = p2 as f_2
        val timeMillis = clause.a
        if (timeMillis <= 0L) {
            // non-positive timeout: no timer is scheduled
            (select as e_2<*>).e = Unit
        } else {
            val action = H.a_2(15, select, clause)
            val implementation = select as e_2<*>
            val context = implementation.a
            // Uses the context's z_2 element if there is one, otherwise w_2.a, and keeps the
            // returned handle in field c.
            val delay = context.get(J8.f_2.a) as? z_2
            implementation.c = (delay ?: w_2.a).u(timeMillis, action, context)
        }
        return Unit
    }

    companion object {
        @JvmField
        val a = a_2(
            3, b_2::class.java, "register",
            "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0
        )
    }
}
