// Stand-in for an ad service that is not served here (see README): Vungle's init listener.
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError vungleError);
}
