/*
 * Plain holder of one required permission's display strings.
 */
package app.appinfo;

public final class RequiredPermissionInfo {

    public String permission, status, protectionLevel, description;
}
