package account.task;

/** A screen that wants to hear when the signed-in user changes (see AccountManager.listeners). */
public interface AccountListener {
}
