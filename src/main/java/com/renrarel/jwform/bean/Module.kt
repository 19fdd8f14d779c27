/*
 * Module describes one form field and round-trips through an Android Parcel. writeToParcel writes
 * the properties in declaration order, and the Parcel constructor (reached through CREATOR) reads
 * them back in that same order. Engine, Regx and Resource values are handled by their own
 * writeToParcel and CREATOR, and each list travels as a count followed by its elements.
 */
package com.renrarel.jwform.bean

import android.os.Parcel
import android.os.Parcelable

data class Module(
    val display: Boolean,
    var editable: Boolean,
    val engine: Engine,
    val field: String,
    val id: Int,
    val logic_id: Int,
    val label: String,
    val placeholder: String,
    val regx_list: List<Regx>,
    val required: Boolean,
    val resource: List<Resource>,
    val tips: String,
    var value: String,
    var showLogicCount: Int = 0,
    var disabledLogicCount: Int = 0
) : Parcelable {
    /**
     * Reads must mirror writeToParcel exactly, since each value comes from the current parcel
     * position; reordering one read shifts every later field. Any nonzero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        Engine.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { count ->
            ArrayList<Regx>(count).apply {
                // Runs count times, so a count of 0 gives an empty list, not null.
                for (i in 0 until count) {
                    add(Regx.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt() != 0,
        parcel.readInt().let { count ->
            ArrayList<Resource>(count).apply {
                for (i in 0 until count) {
                    add(Resource.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (display) 1 else 0)
        parcel.writeInt(if (editable) 1 else 0)
        engine.writeToParcel(parcel, flags)
        parcel.writeString(field)
        parcel.writeInt(id)
        parcel.writeInt(logic_id)
        parcel.writeString(label)
        parcel.writeString(placeholder)
        // The size goes first so the reader knows how many Regx entries follow; two rules write 2,
        // then each rule's fields.
        parcel.writeInt(regx_list.size)
        regx_list.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (required) 1 else 0)
        parcel.writeInt(resource.size)
        resource.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(tips)
        parcel.writeString(value)
        // The mutable logic counters are parceled too, so a rebuilt Module keeps their current
        // values instead of the default 0.
        parcel.writeInt(showLogicCount)
        parcel.writeInt(disabledLogicCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Module> {
        override fun createFromParcel(parcel: Parcel): Module {
            return Module(parcel)
        }

        override fun newArray(size: Int): Array<Module?> {
            return arrayOfNulls(size)
        }
    }
}
