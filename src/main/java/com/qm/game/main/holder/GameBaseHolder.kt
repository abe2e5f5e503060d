package com.qm.game.main.holder

import android.content.Context
import android.view.View
import com.km.ui.listadapter.BaseViewHolder

/**
 * Base holder of the main game list.
 */
abstract class GameBaseHolder<T>(open val context: Context, open val view: View) : BaseViewHolder(view) {

    /**
     * Binds [entity] to this holder's view.
     */
    fun bindData(entity: T)
    {
        // Uses the view given at construction, the same view passed to BaseViewHolder.
        bindData(view, entity)
    }

    /**
     * Fills [view] with the data of [entity].
     */
    abstract fun bindData(view: View, entity: T)

}
