/*
 * Turns a list of GameEntity into RecyclerView rows and picks a holder from each entry's own
 * viewType. Type 1 gets a banner row, type 2 a title row, and any other value a three-column row.
 * The adapter renders and changes the very list passed to its constructor. replace refills that
 * list and redraws every row. Binding hands each entry to its holder's bindData and tells
 * three-column rows whether they are the last row.
 */
package com.qm.game.main.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qm.game.R
import com.qm.game.main.entity.GameEntity
import com.qm.game.main.holder.GameBannerHolder
import com.qm.game.main.holder.GameBaseHolder
import com.qm.game.main.holder.GameColumnThreeHolder
import com.qm.game.main.holder.GameTitleHolder
import com.qm.game.sign.LogUtils

/**
 * Adapter for the main game list; the holder of each entry is chosen by its view type.
 */
class MainGameRvAdapter(private val list: ArrayList<GameEntity>) : RecyclerView.Adapter<GameBaseHolder<GameEntity>>() {

    /**
     * Returns the same list the adapter renders, so changes made through it show only after a
     * notify call.
     */
    fun getList(): ArrayList<GameEntity>
    {
        return list
    }

    /**
     * Creates the holder for [viewType]; unknown types get the three column holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameBaseHolder<GameEntity> {
        val context: Context = parent.getContext()
        val view: View
        val holder: GameBaseHolder<GameEntity>
        LogUtils.error("Gex","onCreateViewHolder: ViewType: $viewType")
        // Type 3 has no branch of its own and, like any unknown value, falls through to the
        // three-column layout.
        when (viewType) {
            TYPE_ITEM_BANNER -> {
                // Inflated with a null parent, so the item layout's root is not attached here.
                view = LayoutInflater.from(context).inflate(R.layout.qm_adapter_main_game_banner_item,
                        null, false)
                holder = GameBannerHolder(context, view)
            }
            TYPE_ITEM_TITLE -> {
                view = LayoutInflater.from(context).inflate(R.layout.qm_adapter_main_game_title_item,
                        null, false)
                holder = GameTitleHolder(context, view)
            }
            else -> {
                view = LayoutInflater.from(context).inflate(R.layout.qm_adapter_main_game_column_three_item,
                        null, false)
                holder = GameColumnThreeHolder(context, view)
            }
        }
        return holder
    }

    /**
     * Binds the entry at [position]; only the last three column row shows its bottom space.
     */
    override fun onBindViewHolder(holder: GameBaseHolder<GameEntity>, position: Int) {
        LogUtils.error("Gex","onBindViewHolder: ViewType: $position")
        // The name is in backticks because object is a Kotlin keyword.
        val `object` = list[position]
        holder.bindData(`object`)
        if (holder is GameColumnThreeHolder)
        {
            // Only the final position gets true. With 5 entries, only position 4 shows the space.
            // Passing false to every other row also clears the space on reused holders.
            holder.showBottomSpace(position == list.size - 1)
        }
    }

    fun replace(data: ArrayList<GameEntity>)
    {
        // The entries are copied into the held list rather than replacing it, and then all rows
        // are redrawn.
        list.clear()
        list.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int
    {
        return list.size
    }

    override fun getItemViewType(position: Int): Int
    {
        // The type comes from the entity itself, so it must equal one of the companion constants
        // to get a matching holder.
        return list[position].viewType
    }

    override fun getItemId(position: Int): Long
    {
        // The ID is the position, so an entry's ID changes when entries before it are added or
        // removed.
        return position.toLong()
    }

    companion object {

        // View types
        const val TYPE_ITEM_BANNER = 1
        const val TYPE_ITEM_TITLE = 2
        const val TYPE_ITEM_COLUMN_THREE = 3
    }
}
