package com.qm.game.main.entity

import android.os.Parcelable
import com.qm.game.core.entity.IBaseNetEntity
import kotlinx.android.parcel.Parcelize

/**
 * The "game" part of the game index: its games. GameRepository replaces [list] with the rows of the
 * game list.
 */
@Parcelize
data class GameOutEntity(var list: ArrayList<GameEntity> = ArrayList()) : Parcelable, IBaseNetEntity
