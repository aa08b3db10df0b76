/*
 * Base for BaseQuickAdapter rows whose item layout is a DataBinding layout. The binding is created
 * once per ViewHolder, fetched back from the item view on every bind, and passed to subclasses
 * with the item.
 */
package app.ext

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 配合 DataBinding 使用的 BaseQuickAdapter
 */
abstract class BindingQuickAdapter<T, BD : ViewDataBinding>(private val layoutId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutId) {

  /**
   * Relies on onItemViewHolderCreated having bound this itemView; for a layout without a binding,
   * getBinding returns null and the !! throws.
   */
  override fun convert(holder: BaseViewHolder, item: T) {
    val binding = DataBindingUtil.getBinding<BD>(holder.itemView)!!
    convertBinding(binding, holder, item)
  }

  abstract fun convertBinding(binding: BD, holder: BaseViewHolder, item: T)

  open fun onBindingCreated(binding: BD){}

  /**
   * Runs once for each new ViewHolder, before any convert call for it; onBindingCreated is the
   * hook for setup that should not repeat on every bind.
   */
  override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
    // 创建 ViewHolder 时绑定布局
    val binding = DataBindingUtil.bind<BD>(viewHolder.itemView)
    if (binding != null) {
      onBindingCreated(binding)
    }
  }
}
