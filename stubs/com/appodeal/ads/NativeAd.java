// Stand-in for an ad service that is not served here (see README): an Appodeal native ad.
package com.appodeal.ads;

public interface NativeAd {
}
