package h5;

/** Receives the permission an action was taken on (UiDispatchTask kind 7). */
public interface PermissionActionHandler {
    void handle(String name, String permission);
}
