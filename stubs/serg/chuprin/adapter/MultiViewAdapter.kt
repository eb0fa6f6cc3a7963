/*
 * Stand-in for the outside adapter library serg.chuprin.adapter, which no registry here serves: only
 * the members that hk.ixvatro.products.view calls, written from those callers. Renderers are kept by
 * view type and by item class; each item is shown by the renderer registered for its class.
 */
package serg.chuprin.adapter

import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface ClickCallback {
        fun onClick(view: View, position: Int)
    }

    interface LongClickCallback
}

abstract class ViewRenderer<M, VH : RecyclerView.ViewHolder> {

    /**
     * The view type, and in this SDK the layout that the renderer inflates.
     */
    abstract val type: Int

    abstract fun createViewHolder(parent: ViewGroup): VH

    open fun bindView(holder: VH, model: M) {
    }

    open fun onVhCreated(holder: VH, clickListener: ViewHolder.ClickCallback?, longClickListener: ViewHolder.LongClickCallback?) {
    }

    protected fun inflate(layout: Int, parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
}

abstract class SimpleViewRenderer<M> : ViewRenderer<M, ViewHolder>() {

    override fun createViewHolder(parent: ViewGroup) = ViewHolder(inflate(type, parent))
}

open class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val renderers = SparseArray<ViewRenderer<Any, RecyclerView.ViewHolder>>()
    val rendererTypes = HashMap<Class<*>, ViewRenderer<Any, RecyclerView.ViewHolder>>()
    val items = ArrayList<Any>()

    private var clickListener: ((model: Any, view: View, position: Int) -> Unit)? = null

    private val clickCallback = object : ViewHolder.ClickCallback {
        override fun onClick(view: View, position: Int) {
            if (position != RecyclerView.NO_POSITION) clickListener?.invoke(items[position], view, position)
        }
    }

    fun setClickListener(listener: (model: Any, view: View, position: Int) -> Unit) {
        clickListener = listener
    }

    fun addItems(list: List<Any>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun setItems(list: List<Any>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = rendererTypes.getValue(items[position].javaClass).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val renderer = renderers[viewType]
        return renderer.createViewHolder(parent).also { renderer.onVhCreated(it, clickCallback, null) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        renderers[holder.itemViewType].bindView(holder, items[position])
    }
}
