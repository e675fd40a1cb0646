// Stand-in for an ad service that is not served here (see README): Unity Ads' init listener.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(String message);
}
