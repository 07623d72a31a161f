package h5;

/**
 * One permission that an action is taken on (UiDispatchTask kind 7): the name it is shown under
 * and the permission string itself.
 */
public final class PermissionItem {
    public final String name;
    public final String permission;

    public PermissionItem(String name, String permission) {
        this.name = name;
        this.permission = permission;
    }
}
