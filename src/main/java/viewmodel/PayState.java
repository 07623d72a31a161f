package viewmodel;

/** The end of a WeChat payment as the app sees it: paid (VIP granted) or not, and the text to show. */
public final class PayState {
    public final boolean success;
    public final String message;

    public PayState(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    @Override
    public String toString() {
        return "PayState(success=" + success + ", message=" + message + ")";
    }
}
