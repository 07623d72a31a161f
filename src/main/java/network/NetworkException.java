package network;

/**
 * A request to the account server that failed on the way (no connection, a timeout, an HTTP error
 * status or a body that can't be read). code is the HTTP status, or -1 when no response came.
 */
public class NetworkException extends RuntimeException {
    public final int code;
    public final String errorMessage;

    public NetworkException(int code, String errorMessage) {
        super(errorMessage);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public NetworkException(int code, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
