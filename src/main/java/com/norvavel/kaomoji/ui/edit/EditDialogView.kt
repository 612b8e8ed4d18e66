/*
 * Tag rows come from the repository on the ui scheduler, without id 0. A tap calls save with that
 * row's tag. save refuses blank text with a toast. Otherwise it stores the text under the tag's
 * id, confirms with a toast and finishes the activity that getActivity finds by unwrapping the
 * view's context.
 */
package com.norvavel.kaomoji.ui.edit

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvavel.kaomoji.Injection
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.data.model.Tag
import com.norvavel.kaomoji.databinding.ItemMoveBinding
import com.norvavel.kaomoji.databinding.ViewMoveDialogBinding
import com.norvavel.kaomoji.util.ToastUtils
import com.norvavel.kaomoji.util.translateForUser
import rx.subscriptions.CompositeSubscription

/**
 * The text to edit and the tags to save it under. Tapping a tag saves the text there and closes
 * the dialog.
 */
class EditDialogView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val binding = ViewMoveDialogBinding.inflate(LayoutInflater.from(context), this)
    private val repository = Injection.repository(context.applicationContext)
    private val provider = Injection.scheduler()
    private val subscriptions = CompositeSubscription()
    private val adapter = TagAdapter()

    init {
        orientation = VERTICAL
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.swipeLayout.setScrollUpChild(binding.recyclerView)
    }

    fun setText(text: String) {
        binding.editText.setText(text)
        // Puts the cursor at the end, so a five-character text gets the cursor at index 5.
        binding.editText.setSelection(text.length)
    }

    fun load() {
        subscriptions.add(repository.getAllTags()
            .subscribeOn(provider.io())
            .observeOn(provider.ui())
            .subscribe { tags ->
                // Id 0 is the history, which is not a place to save to.
                adapter.tags = tags.filter { it.id != 0 }
                // The whole list is redrawn because it was replaced, not changed in place.
                adapter.notifyDataSetChanged()
            })
    }

    fun unsubscribe() {
        subscriptions.clear()
    }

    private fun save(tag: Tag) {
        val text = binding.editText.text.toString()
        // Whitespace-only text is refused too, but text that passes is stored untrimmed, spaces
        // included.
        if (text.isBlank()) {
            ToastUtils.show(context, context.getString(R.string.message_empty_text))
            return
        }
        repository.updateText(text, tag.id)
        ToastUtils.show(context, context.getString(R.string.message_saved))
        getActivity().finish()
    }

    private fun getActivity(): Activity {
        var ctx = context
        // Unwraps wrappers such as a theme wrapper until an Activity turns up. A context chain
        // that never reaches one, like the application context, ends in the exception below.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        throw IllegalStateException("View $this is not attached to an Activity")
    }

    private class TagViewHolder(val binding: ItemMoveBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner, so a row's click can call save on this view.
     */
    private inner class TagAdapter : RecyclerView.Adapter<TagViewHolder>() {

        var tags = listOf<Tag>()

        override fun getItemCount(): Int = tags.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            val holder = TagViewHolder(ItemMoveBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.binding.layout.setOnClickListener {
                // The position is read at tap time, so it matches the current list. NO_POSITION
                // means the row is being removed or the list is mid-update, and the tap is then
                // ignored.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    save(tags[position])
                }
            }
            return holder
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            holder.binding.text.text = tags[position].name.translateForUser()
        }
    }
}
