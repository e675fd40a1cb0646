// Stand-in for an ad service that is not served here (see README): Prebid's video placements.
package org.prebid.mobile.api.data;

public enum VideoPlacementType { IN_BANNER }
