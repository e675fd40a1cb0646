// Stand-in for an ad service that is not served here (see README): Prebid's ad unit formats.
package org.prebid.mobile.api.data;

public enum AdUnitFormat { BANNER, VIDEO }
