package com.renrarel.jwform.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * Where a module's options come from: the request method and uri, the query key the typed text goes
 * under, and the keys of each option's label and value in the answer.
 */
data class ApiSetting(
    val request_method: String,
    val uri: String,
    val search_key: String = "",
    val label_key: String = "label",
    val value_key: String = "value"
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(request_method)
        parcel.writeString(uri)
        parcel.writeString(search_key)
        parcel.writeString(label_key)
        parcel.writeString(value_key)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ApiSetting> {
        override fun createFromParcel(parcel: Parcel): ApiSetting = ApiSetting(parcel)
        override fun newArray(size: Int): Array<ApiSetting?> = arrayOfNulls(size)
    }
}
