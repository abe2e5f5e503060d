package com.qm.game.main.entity

import android.os.Parcelable
import com.qm.game.core.entity.IBaseNetEntity
import kotlinx.android.parcel.Parcelize

/**
 * The check-in coins part of the game index; nothing of the app reads its fields.
 */
@Parcelize
class CheckinConinEntity : Parcelable, IBaseNetEntity
