/*
 * Pairs a Config with a name and parcels them as one unit: writeParcelable writes the Config
 * before the name, and Creator reads them back in that order.
 */
package com.renrarel.jwform.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 基础组件封装
 * 包含：config & name
 */
data class Engine(val config: Config, val name: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(config, flags)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Engine> {
        override fun createFromParcel(parcel: Parcel): Engine {
            // This class's loader is used to find Config's CREATOR. A missing Config or name makes
            // !! throw NullPointerException instead of building an Engine.
            return Engine(
                parcel.readParcelable(Engine::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Engine?> {
            return arrayOfNulls(size)
        }
    }
}
