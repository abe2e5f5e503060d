/*
 * Spreads a row entity's columnItems over three child holders. The children are built once from
 * the row's layout and reused on every bind. A slot with no item is hidden.
 */
package com.qm.game.main.holder

import android.content.Context
import android.view.View
import com.qm.game.AppResources
import com.qm.game.main.entity.GameEntity

/**
 * Row showing up to three games side by side.
 */
class GameColumnThreeHolder(override val context: Context, override val view: View) :
        GameBaseHolder<GameEntity>(context, view) {
    private val itemHolders: ArrayList<GameSingleHolder> = ArrayList()

    /**
     * The order in which they are added sets the order of the slots: index 0 is the first layout,
     * 1 the second, 2 the third.
     */
    init {
        itemHolders.add(GameSingleHolder(context, view.findViewById(AppResources.IdResources.mainGameLayOne)))
        itemHolders.add(GameSingleHolder(context, view.findViewById(AppResources.IdResources.mainGameLayTwo)))
        itemHolders.add(GameSingleHolder(context, view.findViewById(AppResources.IdResources.mainGameLayThree)))
    }

    override fun bindData(view: View, entity: GameEntity) {
        val size = entity.columnItems.size
        val total = itemHolders.size
        for (index in 0 until total) {
            // With two items, slots 0 and 1 are shown and bound, while slot 2 is hidden and keeps
            // whatever it showed before.
            itemHolders[index].show(size > index)
            if (index < entity.columnItems.size) {
                itemHolders[index].bindData(entity.columnItems[index])
            }
        }
    }

    /**
     * The same flag goes to all three slots.
     */
    fun showBottomSpace(isShow: Boolean) {
        itemHolders.forEach {
            it.showBottomSpace(isShow)
        }
    }
}
