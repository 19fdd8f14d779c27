package unnamed

/** A search of the activities tab: the job-fair and live-room lists load page 1 for the keyword. */
class SearchActivityEvent(val keyword: String)
