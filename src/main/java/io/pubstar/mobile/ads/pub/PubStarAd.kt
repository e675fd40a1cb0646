package io.pubstar.mobile.ads.pub

/** The library's entry object. */
object PubStarAd
