/*
 * Describes a form event by its type string and an optional list of linked module ids. The list is
 * parcelled with a presence flag, so a null list and an empty list stay distinct.
 */
package com.renrarel.jwform.bean

import android.os.Parcel
import android.os.Parcelable

data class Event(val event_type: String, val link_module: List<Int>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(event_type)
        if (link_module == null) {  // 列表为空时写入标记 0，否则写入 1、长度和各元素
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // For [3, 5] the ints written after the type are 1, 2, 3, 5; an empty list writes 1,
            // 0.
            out.writeInt(link_module.size)
            for (value in link_module) {
                out.writeInt(value)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            val eventType = parcel.readString()
            val linkModuleFlag = parcel.readInt()  // 获取列表标识符来判断数据列表是否为空
            val linkModule = if (linkModuleFlag == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The capacity comes from the written size, and exactly that many ints are read,
                // so later data in the parcel stays aligned.
                ArrayList<Int>(size).apply {
                    for (i in 0 until size) {
                        add(parcel.readInt())
                    }
                }
            }

            // A null type string makes !! throw NullPointerException.
            return Event(eventType!!,linkModule)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
