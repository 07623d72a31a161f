/*
 * Holds one WxpayApi, looked up from ServiceLocator once when the class loads.
 */
package account.api;

import network.ServiceLocator;

public abstract class ApiHolder {
    public static final WxpayApi api = (WxpayApi) ServiceLocator.get(WxpayApi.class);
}
