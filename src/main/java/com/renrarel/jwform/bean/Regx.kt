/*
 * Regx holds one validation rule: an expression, its error message and an id. writeToParcel stores
 * the two strings and then the id. The Parcel constructor reads them in that order, so the two
 * must change together.
 */
package com.renrarel.jwform.bean

import android.os.Parcel
import android.os.Parcelable

data class Regx(
    val error_message: String,
    var expression: String,
    val id: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(error_message)
        parcel.writeString(expression)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Regx> {
        override fun createFromParcel(parcel: Parcel): Regx {
            return Regx(parcel)
        }

        override fun newArray(size: Int): Array<Regx?> {
            return arrayOfNulls(size)
        }
    }
}
