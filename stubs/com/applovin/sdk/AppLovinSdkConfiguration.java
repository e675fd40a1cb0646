// Stand-in for an ad service that is not served here (see README): AppLovin's configuration after init.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    public final String mediationProvider;

    AppLovinSdkConfiguration(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }
}
