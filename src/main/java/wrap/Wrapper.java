package wrap;

/** A box around one value, handed to a callback that needs it later. */
public final class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
