// Stand-in for an ad service that is not served here (see README): Unity Ads' init state.
package com.unity3d.services.core.properties;

public final class SdkProperties {
    public enum InitializationState { NOT_INITIALIZED, INITIALIZED_SUCCESSFULLY, INITIALIZED_FAILED }

    private static InitializationState state = InitializationState.NOT_INITIALIZED;

    public static InitializationState getCurrentInitializationState() {
        return state;
    }

    public static void setInitializeState(InitializationState initializeState) {
        state = initializeState;
    }
}
