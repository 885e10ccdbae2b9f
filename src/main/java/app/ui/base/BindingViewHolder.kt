/*
 * ViewHolder built on a data binding's root; subclasses fill in the item in bind for an adapter
 * position.
 */
package app.ui.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root) {

    abstract fun bind(position: Int)
}
