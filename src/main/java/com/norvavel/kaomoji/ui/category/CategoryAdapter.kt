/*
 * Shows categories in a RecyclerView, each row with a translated name, an on/off switch and nine
 * text slots. The list can be replaced in full, appended to or changed at one position. When a
 * row's switch is clicked, its holder reports the layout position. The adapter then builds a
 * replacement Category with access toggled between zero and a timestamp, swaps it in through
 * updateItem and tells the outer listener. A switch shows as on whenever access is non-zero.
 */
package com.norvavel.kaomoji.ui.category

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.databinding.ItemCategoryBinding
import com.norvavel.kaomoji.util.TimestampUtils
import com.norvavel.kaomoji.util.translateForUser

class CategoryAdapter(val listener: OnClickItemListener) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private lateinit var context: Context
    private val categories = mutableListOf<Category>()

    fun addItem(category: Category) {
        categories.add(category)
        // The new category is last, so its index is the new size minus one.
        notifyItemInserted(categories.size - 1)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    fun updateItem(position: Int, category: Category) {
        // Removing and reinserting at the same index keeps every other position in place; position
        // must lie in 0 until size.
        categories.removeAt(position)
        categories.add(position, category)
        notifyItemChanged(position)
    }

    fun updateItems(category: List<Category>) {
        categories.clear()
        categories.addAll(category)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tag_name).text =
            categories[position].name.translateForUser()
        holder .itemView.findViewById<SwitchCompat>(R.id.switch_button).isChecked =
            categories[position].access != 0
        // Fills one slot per id in ITEM_IDS from the category's own items; a category with fewer
        // than nine items makes the indexing throw.
        for (i in ITEM_IDS.indices)
            holder.items[i].text =  categories[position].items[i]
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        context = parent.context
        return ItemCategoryBinding.inflate(LayoutInflater.from(context), parent, false)
            .run {
                CategoryViewHolder(this, object : CategoryViewHolder.OnClickItemListener {
                    // The outer listener gets position plus one, so row 0 is reported as 1, along
                    // with the switch state read at click time.
                    override fun onClick(position: Int, checked: Boolean) {
                        // An access of 0 becomes the current timestamp and any other value becomes
                        // 0, so clicking a switch that is off yields a timestamped category that
                        // shows as on.
                        val category = categories[position].run {
                            // スイッチ状態を変える
                            Category(
                                name = name,
                                items = items,
                                access = if (access == 0) {
                                    TimestampUtils.timestamp() // 保存時間で定義
                                } else 0
                            )
                        }
                        // 現在のリストを更新
                        updateItem(position, category)
                        // 親側へ通知
                        listener.onClick(position + 1, checked)
                    }
                })
            }
    }

    class CategoryViewHolder(
        binding: ItemCategoryBinding,
        listener: OnClickItemListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.switchButton.apply {
                setOnClickListener {
                    // layoutPosition is read at click time, so it matches the row's current place
                    // in the layout.
                    listener.onClick(layoutPosition, isChecked)
                }
            }
        }

        interface OnClickItemListener {
            fun onClick(position: Int, checked: Boolean)
        }

        /**
         * Initializers and init blocks run in declaration order, and the second init fills this
         * list, so that block must stay below this declaration.
         */
        var items = mutableListOf<TextView>()

        init {
            for (i in ITEM_IDS) {
                items.add(itemView.findViewById(i))
            }
        }
    }

    interface OnClickItemListener {
        fun onClick(position: Int, checked: Boolean)
    }

    companion object {
        /**
         * The order of these ids decides which slot shows which entry of a category's items.
         */
        val ITEM_IDS = intArrayOf(
            R.id.item0, R.id.item1, R.id.item2, R.id.item3, R.id.item4,
            R.id.item5, R.id.item6, R.id.item7, R.id.item8
        )
    }
}
