package app.selection;

/**
 * Marks a value handed to a settings choice (IntHolder).
 */
public interface SelectionListener {
}
