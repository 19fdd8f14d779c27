package unnamed

/** A talk or live room was signed up for; the live-room and talk lists reload to show it. */
class LiveRoomRefreshEvent

/** The name the apply form posts it under. */
typealias JobAppliedEvent = LiveRoomRefreshEvent
