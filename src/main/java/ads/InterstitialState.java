package ads;

/**
 * What the screen that shows an interstitial hears: the ad went on screen, the user closed it, or
 * it could not be shown. Given to AdTaskManager.showInterstitial.
 */
public interface InterstitialState {
    void onAdShown();

    void onAdClosed();

    void onAdFailed();
}
