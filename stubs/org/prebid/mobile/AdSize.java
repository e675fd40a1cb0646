// Stand-in for an ad service that is not served here (see README): Prebid's ad size.
package org.prebid.mobile;

public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
