/*
 * Turns a list of buddies into one flat sequence of rows for a RecyclerView laid out by a
 * StaggeredGridLayoutManager. Each buddy becomes a header row, one row per text and one footer
 * row. updateItems clears the list and passes each buddy through add, which appends these rows and
 * picks the footer kind from a running count. getItemViewType maps each stored object's class to a
 * view-type constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * header and text rows. Holders report clicks as positions, which the two private listeners look
 * up in the same list before passing a name or a Text to the outer listener.
 */
package com.norvavel.kaomoji.ui.buddies

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norvavel.kaomoji.R
import com.norvavel.kaomoji.data.model.Buddy
import com.norvavel.kaomoji.databinding.ItemBuddyHeaderBinding
import com.norvavel.kaomoji.databinding.ItemBuddyTextBinding

class BuddiesAdapter(var listener: OnClickAddEventListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from the parent on every onCreateViewHolder call; inflateLayout reads it, so it only
     * works once a holder is being created.
     */
    private lateinit var context: Context
    /**
     * Holds Header, Text, FooterMedia and FooterNative objects in display order, and any other
     * type makes getItemViewType throw. A buddy with three texts adds five entries.
     */
    private val items = mutableListOf<Any>()
    /**
     * Counts the buddies added since the last reset; with four buddies the footers come out media,
     * media, native, media.
     */
    private var countAd = 0

    fun add(buddy: Buddy) {
        items.add(Header(buddy.name, buddy.icon, buddy.time))

        buddy.texts.forEach { item ->
            items.add(Text(item.text, item.tag))
        }

        // Only the third buddy of a list gets a native footer. Every other buddy gets a media
        // footer; updateItems starts the count again.
        when (countAd) {
            2 -> items.add(FooterNative())
            else -> items.add(FooterMedia())
        }
        countAd += 1

        // Each add redraws the whole list, so updateItems causes one full refresh per buddy.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is Header -> TYPE_HEADER
            item is Text -> TYPE_TEXT
            item is FooterMedia -> TYPE_FOOTER_MEDIA
            item is FooterNative -> TYPE_FOOTER_NATIVE
            else -> throw IllegalArgumentException("no type!!")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // This cast works only when the RecyclerView uses a StaggeredGridLayoutManager; params
        // from any other layout manager make it throw.
        val lp = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // Headers and footers span the whole width; text rows turn this off below so that several
        // of them share a row across the columns.
        lp.isFullSpan = true

        when (holder.itemViewType) {
            TYPE_HEADER -> {
                (holder as ViewHolderHeader).bind(item as Header)
            }
            TYPE_TEXT -> {
                lp.isFullSpan = false
                (holder as ViewHolderText).bind(item as Text)
            }
            // Footer rows show their inflated layout unchanged, and nothing is bound to them.
            TYPE_FOOTER_MEDIA -> {}
            TYPE_FOOTER_NATIVE -> {}
            else -> throw IllegalArgumentException("wrong type!!")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_HEADER -> ItemBuddyHeaderBinding.inflate(layoutInflater, parent, false).run {
                ViewHolderHeader(this, listenerHeader)
            }
            TYPE_TEXT -> ItemBuddyTextBinding.inflate(layoutInflater, parent, false).run {
                ViewHolderText(this, listenerText)
            }
            TYPE_FOOTER_MEDIA -> inflateLayout(R.layout.item_buddy_footer_media, parent).run {
                ViewHolderFooter(this)
            }
            TYPE_FOOTER_NATIVE -> inflateLayout(R.layout.item_buddy_footer_applovin, parent).run {
                ViewHolderFooter(this)
            }
            else -> throw IllegalArgumentException("wrong view type")
        }
    }

    private fun inflateLayout(layout: Int, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(layout, parent, false)
    }

    fun updateItems(buddies: List<Buddy>) {
        items.clear()
        countAd = 0

        buddies.forEach { buddy ->
            add(buddy)
        }
    }

    private val listenerHeader = object : ViewHolderHeader.OnPartsListener {
        override fun onClickButton(position: Int) {
            // The header holder supplies the position, which indexes items directly, so it must
            // point at a Header entry or the cast throws.
            listener.onClickButton((items[position] as Header).name)
        }
    }

    private val listenerText = object : ViewHolderText.OnPartsListener {
        override fun onClickItem(position: Int) {
            listener.onClickItem(items[position] as Text)
        }
    }

    interface OnClickAddEventListener {
        fun onClickItem(text: Text)
        fun onClickButton(name: String)
    }

    companion object {
        /**
         * The values only need to differ from one another, and they are used only inside this
         * adapter.
         */
        private const val TYPE_HEADER = 10
        private const val TYPE_TEXT = 20
        private const val TYPE_FOOTER_MEDIA = 30
        private const val TYPE_FOOTER_NATIVE = 50
    }

    class Header(
        var name: String,
        var icon: String,
        var time: Int
    )

    class Text(
        var text: String,
        var tag: String
    )

    class FooterMedia
    class FooterNative
}
