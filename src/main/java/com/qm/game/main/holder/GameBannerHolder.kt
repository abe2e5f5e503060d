/*
 * Shows a banner entry's image and sets a click on the whole row. When the user is logged in, the
 * click opens the banner's link in a web page; otherwise it opens the login screen.
 */
package com.qm.game.main.holder

import android.content.Context
import android.view.View
import com.km.ui.imageview.KMImageView
import com.qm.game.AppResources
import com.qm.game.app.ActivityNavigator
import com.qm.game.login.helper.UserHelper
import com.qm.game.main.entity.GameEntity

/**
 * Banner row; a click opens the banner's link once the user is logged in.
 */
class GameBannerHolder(override val context: Context, override val view: View) :
        GameBaseHolder<GameEntity>(context, view) {

    override fun bindData(view: View, entity: GameEntity) {
        val logo = view.findViewById<KMImageView>(AppResources.IdResources.mainGameBannerLogo)
        logo.setImageURI(entity.bannerEntity?.img)
        // The listener is replaced on every bind, so a click always uses the entity bound last.
        this.view.setOnClickListener {
            if (UserHelper.checkLogin()) {
                // A missing banner or URL is passed as an empty string.
                ActivityNavigator.toDefaultWeb(view.context, entity.bannerEntity?.url ?: "")
            } else {
                ActivityNavigator.toLogin(view.context)
            }
        }
    }
}
