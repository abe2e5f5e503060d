/*
 * Shows only a game entity's title, in a different view id from the title that GameSingleHolder
 * sets.
 */
package com.qm.game.main.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.qm.game.AppResources
import com.qm.game.main.entity.GameEntity

class GameTitleHolder(override val context: Context, override val view: View) : GameBaseHolder<GameEntity>(context, view) {
    override fun bindData(view: View, entity: GameEntity) {
        view.findViewById<TextView>(AppResources.IdResources.mainGameItemTitleLayTv).text = entity.title
    }

}
