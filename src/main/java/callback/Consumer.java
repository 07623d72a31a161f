package callback;

/**
 * Takes a value (a result handed back by a task).
 */
public interface Consumer {
    void accept(Object value);
}
