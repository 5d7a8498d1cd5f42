package D1

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate

/**
 * The base that the decompiled row adapters extend as D1.g: a multitype ItemViewDelegate whose
 * create and bind steps they override as v (create), t (bind) and u (bind with payloads; without an
 * override it binds the whole row). mode and flag are what their super calls pass; nothing reads them.
 */
abstract class g<T, VH : RecyclerView.ViewHolder>(mode: Int, flag: Boolean) : ItemViewDelegate<T, VH>() {

    abstract fun v(context: Context, parent: ViewGroup): VH

    abstract fun t(holder: VH, item: T)

    open fun u(holder: VH, item: T, payloads: List<Any>) {
        t(holder, item)
    }

    final override fun onCreateViewHolder(context: Context, parent: ViewGroup): VH = v(context, parent)

    final override fun onBindViewHolder(holder: VH, item: T) = t(holder, item)

    final override fun onBindViewHolder(holder: VH, item: T, payloads: List<Any>) = u(holder, item, payloads)
}
