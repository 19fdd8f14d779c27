package com.quasaro.user.bean

/** Posted after an interview invitation was accepted or refused. */
class ChangeInterviewStatus(val invitedId: Int, val status: Int, val feed_info: String?)
