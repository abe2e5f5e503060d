package com.qm.game.main.entity

import android.os.Parcelable
import com.qm.game.core.entity.IBaseNetEntity
import kotlinx.android.parcel.Parcelize

/**
 * The banner of the game index: its picture and the page it opens.
 */
@Parcelize
data class BannerEntity(var img: String? = null, var url: String? = null) : Parcelable, IBaseNetEntity
