package reporting

/** Written from its caller (MoreViewModel, a constructor parameter it keeps no member of). */
class Reporter
