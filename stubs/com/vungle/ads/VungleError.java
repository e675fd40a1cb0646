// Stand-in for an ad service that is not served here (see README): a Vungle error.
package com.vungle.ads;

public class VungleError extends Exception {
    public VungleError(String message) {
        super(message);
    }
}
