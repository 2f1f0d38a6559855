package de.obvovan.lib.backend;

/**
 * Description of an error that has occurred in backend. This object is stored into BackendResult, if an error occurs.
 */
public class BackendError {

    /**
     * Fixed set of failure categories that a backend error can carry.
     */
    public enum ErrorType {NONE, WRONG_URL, WLAN_NOT_AUTHORIZED, TIMEOUT, INVALID_DATA, INVALID_CALL, NO_CONNECTION, EMPTY_DATA, UNKNOWN}

    private ErrorType mType;
    private String mMessage;

    /**
     * Type and message are stored exactly as given; neither is checked for null.
     */
    public BackendError(ErrorType type, String message) {
        this.mType = type;
        this.mMessage = message;
    }

    public ErrorType getType() {
        return mType;
    }

    public String getMessage() {
        return mMessage;
    }
}
