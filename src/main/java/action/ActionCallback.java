package action;

/** An action a screen asks for, such as showing a permission rationale. */
public interface ActionCallback {
    void onAction();
}
