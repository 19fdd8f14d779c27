package unnamed

/** Asks the web screen to reload; type 1 reloads a career talk's notice page after its form was sent. */
class RefreshEvent(val type: Int)
