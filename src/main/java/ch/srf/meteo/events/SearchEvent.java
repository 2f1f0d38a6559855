/*
 * Carries search text and a flag to show more results.
 */
package ch.srf.meteo.events;

public class SearchEvent {

    private final String mSearchText;
    private boolean mShowMoreResults;
    private boolean mIsSearchRequest;

    public SearchEvent(String _searchText) {
        this(_searchText, false);
    }

    public SearchEvent(String _searchText, boolean _showMoreResults) {
        mSearchText = _searchText;
        mShowMoreResults = _showMoreResults;
        // A search request is any non-null text, so new SearchEvent("") counts as one and new
        // SearchEvent(null) does not. The one-argument constructor leaves show-more-results false.
        mIsSearchRequest = mSearchText != null;
    }

    public String getSearchText() {
        return mSearchText;
    }

    public boolean getShowMoreResults() {
        return mShowMoreResults;
    }

    public boolean isSearchRequest() {
        return mIsSearchRequest;
    }
}
