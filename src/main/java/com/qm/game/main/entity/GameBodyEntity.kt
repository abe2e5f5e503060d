package com.qm.game.main.entity

import android.os.Parcelable
import com.qm.game.core.entity.IBaseNetEntity
import kotlinx.android.parcel.Parcelize

// Only the constructor property is parceled; banner and checkin_coin are not.
@Parcelize
data class GameBodyEntity(var game: GameOutEntity) : Parcelable, IBaseNetEntity {
    /**
     * Both stay null when absent and come back null after unparceling.
     */
    var banner: BannerEntity? = null
    var checkin_coin: CheckinConinEntity? = null
}
