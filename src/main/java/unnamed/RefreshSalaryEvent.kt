package unnamed

/** A scoop was added or deleted; the salary feed reloads its lists. */
class RefreshSalaryEvent

/** The name the scoop form posts it under. */
typealias SubmitSuccessEvent = RefreshSalaryEvent
