package app.card.runnables;

/**
 * A permission-result receiver kept by a card (SensorAppCard.permissionCallback); the
 * dashboard's PermissionResultCallback is one.
 */
public interface PermissionListener {
}
