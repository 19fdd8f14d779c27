/*
 * Holds a form field's string settings (length, numeric, check-count, date, upload, precision and
 * region limits) and passes them between Android components as a Parcelable. Several getters
 * return a default while the stored value is empty. writeToParcel reads the values through those
 * getters, so the parcel carries the defaults. The Parcel constructor must read the strings back
 * in exactly the order they were written.
 */
package com.renrarel.jwform.bean

import android.os.Parcel
import android.os.Parcelable

class Config() : Parcelable {
    /**
     * Reads as "text" while the stored value is empty.
     */
    var type: String = ""
        get() { return if (field.isEmpty()) "text" else field }

    // 获取子项必填的最小长度
    var minInputlength = ""

    // 获取子项的最大长度
    var maxInputlength = ""

    // 数字最小值
    var min = ""

    // 数字最大值
    var max = ""

    // 获取多行最小输入字数
    var areaMinLength = ""

    // 获取多行最大输入字数
    var areaMaxLength = ""

    // 获取是否允许多选
    var multiple = ""
        get() { return if (field.isEmpty()) "0" else field }

    // radio 最小选中数
    var minCheckCount = ""

    // 复选框最大选择量
    var maxCheckCount = ""

    // 获取多选框的最小选择量
    var minCount = ""

    // 获取多选框的最大选择量
    var maxCount = ""

    // 获取多选项垂直或平行排列方式
    var optDirection = ""
        get() { return if (field.isEmpty()) "0" else field }

    // 日期最小范围
    var minDate = ""

    // 日期最大范围
    var maxDate = ""

    // 获取当前时间
    var now = ""

    // 获取时间日期格式
    var format = ""
        get() {
            // An empty format falls back to a year-month-day pattern.
            return if (field.isEmpty()) {
                "yyyy-MM-dd"
            } else {
                // Only the uppercase YYYY and DD runs are lowercased, so "YYYY/MM/DD HH:mm"
                // becomes "yyyy/MM/dd HH:mm"; other letters such as MM or HH are kept as given.
                field.replace("YYYY", "yyyy").replace("DD", "dd")
            }
        }

    // 获取是否允许多选
    var multipleUpload = ""

    // 获取文件格式
    var fileType = ""

    // 获取文件最大size限制
    var fileSize = ""

    // 限制小数点后可输入的位数
    var precision = ""
        get() { return if (field.isEmpty()) "3" else field }

    // 获取最小长度
    var minlength = ""

    // 获取最大长度
    var maxlength = ""

    // 获取地址分级类型
    var enumType = ""

    // 地址初始化设置
    var enumInit = ""

    // 区域限制
    var enumLimit = ""

    // 省市区限制对应的key
    var enumLimitKey = ""

    // 获取匹配关键字搜索限制
    var matchKeywordsLimit = ""
        get() { return if (field.isEmpty()) "1" else field }

    /**
     * Reads the 28 strings in the same order that writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value into the wrong
     * property.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readString().toString()
        minInputlength = parcel.readString().toString()
        maxInputlength = parcel.readString().toString()
        min = parcel.readString().toString()
        max = parcel.readString().toString()
        areaMinLength = parcel.readString().toString()
        areaMaxLength = parcel.readString().toString()
        multiple = parcel.readString().toString()
        minCheckCount = parcel.readString().toString()
        maxCheckCount = parcel.readString().toString()
        minCount = parcel.readString().toString()
        maxCount = parcel.readString().toString()
        optDirection = parcel.readString().toString()
        minDate = parcel.readString().toString()
        maxDate = parcel.readString().toString()
        now = parcel.readString().toString()
        // The format in the parcel is already normalized, and applying the replacements again
        // leaves it unchanged.
        format = parcel.readString().toString()
        multipleUpload = parcel.readString().toString()
        fileType = parcel.readString().toString()
        fileSize = parcel.readString().toString()
        precision = parcel.readString().toString()
        minlength = parcel.readString().toString()
        maxlength = parcel.readString().toString()
        enumType = parcel.readString().toString()
        enumInit = parcel.readString().toString()
        enumLimit = parcel.readString().toString()
        enumLimitKey = parcel.readString().toString()
        matchKeywordsLimit = parcel.readString().toString()
    }

    /**
     * Returns no special content flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each value goes through its getter, so an empty type is written as "text" and an empty
        // precision as "3". After a round trip those fields hold the default rather than an empty
        // string.
        parcel.writeString(type)
        parcel.writeString(minInputlength)
        parcel.writeString(maxInputlength)
        parcel.writeString(min)
        parcel.writeString(max)
        parcel.writeString(areaMinLength)
        parcel.writeString(areaMaxLength)
        parcel.writeString(multiple)
        parcel.writeString(minCheckCount)
        parcel.writeString(maxCheckCount)
        parcel.writeString(minCount)
        parcel.writeString(maxCount)
        parcel.writeString(optDirection)
        parcel.writeString(minDate)
        parcel.writeString(maxDate)
        parcel.writeString(now)
        parcel.writeString(format)
        parcel.writeString(multipleUpload)
        parcel.writeString(fileType)
        parcel.writeString(fileSize)
        parcel.writeString(precision)
        parcel.writeString(minlength)
        parcel.writeString(maxlength)
        parcel.writeString(enumType)
        parcel.writeString(enumInit)
        parcel.writeString(enumLimit)
        parcel.writeString(enumLimitKey)
        parcel.writeString(matchKeywordsLimit)
    }

    /**
     * Naming the companion object CREATOR makes Kotlin emit a static CREATOR field on Config,
     * which Parcelable unmarshalling looks up by that name.
     */
    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(parcel)
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }
}
