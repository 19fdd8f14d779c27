package com.ellavik.jwcommon.bean

import java.io.Serializable

/** One page of the user's sign-ups for job fairs and talks. */
class MySignUpListBean : Serializable {
    var list: List<Item> = emptyList()

    class Item : Serializable {
        var id: Int = 0
        var name: String = ""
        var image: String = ""
        var start_time: String = ""
        var time: String = ""
        var code: String = ""
    }
}
