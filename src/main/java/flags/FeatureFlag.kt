package flags

/** Written from its callers (JiraTicketConstants, UserLocationTagsSelector): a feature switched on or off under its ticket id. */
class FeatureFlag(val id: String, val isEnabled: Boolean)
