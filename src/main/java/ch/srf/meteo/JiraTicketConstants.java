/*
 * Creates two feature flags when the class is initialised, and matches each one's id against the
 * shared pattern regex before constructing it.
 */
package ch.srf.meteo;

import kotlin.text.Regex;

import flags.FeatureFlag;
import flags.JiraTicketPatterns;

public abstract class JiraTicketConstants {
    public static final FeatureFlag primaryTicket;
    public static final FeatureFlag secondaryTicket;

    static {
        Regex regex = JiraTicketPatterns.pattern;
        // A failed match throws from the static initializer, so the first use of the class fails
        // with ExceptionInInitializerError and no flag is set.
        if (!regex.matches("SRFAPP-9784")) {
            throw new IllegalArgumentException("A JIRA ticket must consist of SRFAPP of SRFSPORT and a number, separated by a dash.");
        }
        // The first flag is constructed with true, the second one further down with false.
        primaryTicket = new FeatureFlag("SRFAPP-9784", true);
        if (!regex.matches("SRFAPP-8296")) {
            throw new IllegalArgumentException("A JIRA ticket must consist of SRFAPP of SRFSPORT and a number, separated by a dash.");
        }
        secondaryTicket = new FeatureFlag("SRFAPP-8296", false);
    }
}
