/*
 * Sport event deeplink that adds an optional column, URN and contest id to the shared sport
 * fields.
 */
package ch.srf.android.deeplink.schema;

public interface SportEvent extends Sport {
    String HOST = "sportevent";

    String getColumn();
    void setColumn(String column);

    String getUrn();
    void setUrn(String urn);

    String getContestId();
    void setContestId(String contestId);
}
