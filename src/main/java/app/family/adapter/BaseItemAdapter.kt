package app.family.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate

/**
 * A row delegate whose subclasses build their holder from a LayoutInflater and bind an item of
 * type [T]; the multi-type adapter calls it through AdapterDelegate.
 */
abstract class BaseItemAdapter<T>(viewType: Int, fullSpan: Boolean = false) :
    AdapterDelegate<T, RecyclerView.ViewHolder>(viewType, fullSpan) {

    abstract fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder

    abstract fun bindViewHolder(holder: RecyclerView.ViewHolder, item: T)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
        createViewHolder(LayoutInflater.from(context), parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T) = bindViewHolder(holder, item)
}
