package flags

/**
 * The form JiraTicketConstants' error message gives a ticket id,
 * SRFAPP or SRFSPORT and a number separated by a dash.
 */
object JiraTicketPatterns {
    @JvmField
    val pattern = Regex("(SRFAPP|SRFSPORT)-[0-9]+")
}
