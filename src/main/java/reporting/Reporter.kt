package reporting

/** A constructor parameter of MoreViewModel, which reads no member of it. */
class Reporter
