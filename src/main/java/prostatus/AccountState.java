package prostatus;

/**
 * What the head of the pro screen suggests (AccountProViewModel.proState): a tip text (null = no
 * tip) and which of its buttons show (log in, register, bind the Huawei order). orderToken is the
 * Huawei order to bind. mask is the default-argument mask of the callers; the values passed are
 * the ones used.
 */
public final class AccountState {
    public final String tips;
    public final boolean showLogin;
    public final boolean showRegister;
    public final boolean showBind;
    public final String orderToken;

    public AccountState(String tips, boolean showLogin, boolean showRegister, boolean showBind, String orderToken, int mask) {
        this.tips = tips;
        this.showLogin = showLogin;
        this.showRegister = showRegister;
        this.showBind = showBind;
        this.orderToken = orderToken;
    }

    @Override
    public String toString() {
        return "AccountState(tips=" + tips + ", showLogin=" + showLogin + ", showRegister=" + showRegister
                + ", showBind=" + showBind + ", orderToken=" + orderToken + ")";
    }
}
