package unnamed

/** A salary report was collected or uncollected; the collected-reports list reloads. */
class SalaryReportCollectEvent

/** The name the report screen posts it under. */
typealias CollectChangeEvent = SalaryReportCollectEvent
