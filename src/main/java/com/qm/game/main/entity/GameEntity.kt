package com.qm.game.main.entity

import android.os.Parcelable
import com.qm.game.core.entity.IBaseNetEntity
import kotlinx.android.parcel.Parcelize

/**
 * One game of the index ({title, img, gameUrl, playNum, tjEvent}), and also one row of the game
 * list: GameRepository sets [viewType] (1 banner with [bannerEntity], 2 title, 3 a row of up to
 * three games in [columnItems]). A game is handed to WebGameActivity as a Parcelable.
 */
@Parcelize
data class GameEntity(
        var title: String? = null,
        var img: String? = null,
        var gameUrl: String? = null,
        var playNum: String? = null,
        var tjEvent: String? = null,
        var viewType: Int = 0,
        var bannerEntity: BannerEntity? = null,
        var columnItems: ArrayList<GameEntity> = ArrayList()
) : Parcelable, IBaseNetEntity
