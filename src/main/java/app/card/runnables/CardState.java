package app.card.runnables;

/**
 * What a card keeps of the screen that hosts it. DeviceOverviewOtherCard holds one
 * (androidx.constraintlayout.core.state.a_2 carrying its PermissionFragment), through which
 * ClickActionListener kind 3 asks for a permission.
 */
public interface CardState {
}
