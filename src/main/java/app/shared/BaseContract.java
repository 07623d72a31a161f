package app.shared;

/** Base marker type of the shared contracts; it declares no members. */
public interface BaseContract {
}
