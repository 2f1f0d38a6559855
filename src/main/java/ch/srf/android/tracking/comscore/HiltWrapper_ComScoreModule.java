/*
 * Holds no members, fields or behavior, and only its type name is visible.
 */
package ch.srf.android.tracking.comscore;

public final class HiltWrapper_ComScoreModule {}
