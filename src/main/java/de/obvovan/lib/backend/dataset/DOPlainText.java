package de.obvovan.lib.backend.dataset;

/**
 * Class to hold plain text returned from server.
 */
public class DOPlainText extends BasicDO {

    /**
     * Null until setText is called.
     */
    private String mText;
    /**
     * Set the data response
     */
    public void setText(String text) {
        this.mText = text;
    }
    /**
     * Get the data of the response
     */
    public String getText() {
        return mText;
    }

}
