/*
 * Option is a selectable choice that can carry an Event and nested child Options, so a whole tree
 * of choices can pass through a Parcel. Each nullable member is written behind a 1/0 presence
 * flag. Children are written and read recursively through this same class, and the constructor
 * reads fields in the order writeToParcel writes them.
 */
package com.renrarel.jwform.bean

import android.os.Parcel
import android.os.Parcelable

class Option(
    val event: Event?,
    val label: String,
    val value: String,
    val children: List<Option>?,
    var isSelect: Boolean
) : Parcelable {
    /**
     * A 0 flag yields null. Otherwise the count and entries follow, so a written empty list comes
     * back empty, not null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Event.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
            ArrayList<Option>(count).apply {
                // Each child is rebuilt by this same constructor, so nesting of any depth is read
                // back.
                for (i in 0 until count) {
                    add(Option.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag tells the reader whether Event data follows; without it a null event could not
        // be told apart from the next field.
        if (event == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            event.writeToParcel(parcel, flags)
        }
        parcel.writeString(label)
        parcel.writeString(value)
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            children.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isSelect) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            return Option(parcel)
        }

        override fun newArray(size: Int): Array<Option?> {
            return arrayOfNulls(size)
        }
    }
}
