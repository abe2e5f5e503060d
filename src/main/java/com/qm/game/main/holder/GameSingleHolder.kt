/*
 * Fills one game cell in a list. The constructor sizes the logo once from the screen width.
 * bindData then sets the logo, title and play count and attaches a click handler that opens the
 * game only when a network is connected. show and showBottomSpace change visibility afterwards.
 */
package com.qm.game.main.holder

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.km.ui.utils.DensityUtils
import com.km.ui.imageview.KMImageView
import com.km.util.network.NetworkUtils
import com.qm.game.AppResources
import com.qm.game.R
import com.qm.game.app.ActivityNavigator
import com.qm.game.main.entity.GameEntity
import com.qm.game.sign.LogUtils
import com.qm.game.sign.ToastHelper
import com.qm.game.sign.ToastMessages

class GameSingleHolder(override val context: Context, override val view: View) :
    GameBaseHolder<GameEntity>(context, view) {

    init {
        val params = view.findViewById<KMImageView>(AppResources.IdResources.mainGameItemLogo).layoutParams as RelativeLayout.LayoutParams
        // Fits three logos across the screen after 48dp is taken off; a 1080px screen where 48dp
        // is 144px gives (1080 - 144) / 3 = 312.
        val logoWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 48f)) / 3
        // logo: 104*138
        val logoHeight = logoWidth / 104f * 138
        params.height = logoHeight.toInt()

        view.findViewById<KMImageView>(AppResources.IdResources.mainGameItemLogo).layoutParams = params

        LogUtils.debug("Gex", "width: $logoWidth")
        LogUtils.debug("Gex", "Height: ${params.height}")

    }

    override fun bindData(view: View, entity: GameEntity) {
        view.findViewById<KMImageView>(AppResources.IdResources.mainGameItemLogo).setImageURI(entity.img)
        view.findViewById<TextView>(AppResources.IdResources.mainGameItemTitleTv).text = entity.title
        view.findViewById<TextView>(AppResources.IdResources.mainGameItemNumTv).text = entity.playNum

        // Each bind replaces the previous listener, so a reused cell opens the entity bound last.
        view.setOnClickListener {
            if (NetworkUtils.isNetworkConnected(context)) {

                ToastMessages.showFormattedToast(R.string.tj_Game_Click, entity.tjEvent)

                ActivityNavigator.toWebGame(context, entity.gameUrl, entity)
            } else {
                ToastHelper.showNoNetworkToast(context)
            }
        }
    }

    fun show(isShow: Boolean) {
        // INVISIBLE keeps the cell's space in the layout, unlike the GONE used for the bottom
        // space.
        view.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    fun showBottomSpace(isShow: Boolean) {
        view.findViewById<View>(AppResources.IdResources.mainGameItemBottomSpace).visibility = if (isShow) View.VISIBLE else View.GONE
    }

}
