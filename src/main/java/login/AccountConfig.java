package login;

/**
 * Which pro screen the app uses: true = the account screen with WeChat Pay (AccountProActivity),
 * false = the store purchase screen (ProActivity).
 */
public final class AccountConfig {
    public static boolean accountEnabled = true;

    private AccountConfig() {
    }
}
