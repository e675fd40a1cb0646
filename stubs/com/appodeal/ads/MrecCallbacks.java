// Stand-in for an ad service that is not served here (see README): Appodeal's MREC callbacks.
package com.appodeal.ads;

public interface MrecCallbacks {
    void onMrecLoaded(boolean isPrecache);
    void onMrecFailedToLoad();
    void onMrecShown();
    void onMrecShowFailed();
    void onMrecClicked();
    void onMrecExpired();
}
