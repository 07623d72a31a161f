package app.clean.ui;

/** What the clean list's sticky header is attached to (the activity and its layout manager). */
public interface ListCallback {
}
