/*
 * Marker interface that adds no members to BaseContract.
 */
package app.shared;

public interface SharedContract extends BaseContract {
}
