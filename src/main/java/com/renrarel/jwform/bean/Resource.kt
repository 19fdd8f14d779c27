/*
 * Resource groups a list of Options with an optional ApiSetting, an id, an optional title and a
 * type, and round-trips through a Parcel. Options are written as a count followed by each Option's
 * own fields. That list is non-null, so it has no presence flag.
 */
package com.renrarel.jwform.bean

import android.os.Parcel
import android.os.Parcelable

data class Resource(
    val api_settings: ApiSetting?,
    val id: Int,
    val options: List<Option>,
    val title: String?,
    val type: Int
) : Parcelable {
    /**
     * api_settings pairs readParcelable with writeParcelable, which can carry null. title uses the
     * nullable readString, so neither needs a separate flag.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Resource::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt().let { count ->
            ArrayList<Option>(count).apply {
                for (i in 0 until count) {
                    add(Option.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(api_settings, flags)
        parcel.writeInt(id)
        parcel.writeInt(options.size)
        options.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Resource> {
        override fun createFromParcel(parcel: Parcel): Resource {
            return Resource(parcel)
        }

        override fun newArray(size: Int): Array<Resource?> {
            return arrayOfNulls(size)
        }
    }
}
