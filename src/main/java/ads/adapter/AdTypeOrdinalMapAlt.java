/*
 * Maps NativeAdRequest.Type ordinals to case numbers 1 through 4 in a static table that is built
 * once, when the class is first loaded, and then read by indexing with a constant's ordinal.
 */
package ads.adapter;

import io.pubstar.mobile.ads.base.NativeAdRequest;

/*
 * Same implementation of AdTypeOrdinalMap.
 */
public abstract class AdTypeOrdinalMapAlt {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Any ordinal left unset below stays 0, which no named type uses.
        int[] mapping = new int[NativeAdRequest.Type.values().length];
        try {
            // Each assignment has its own try, so one missing constant leaves only its slot at 0
            // and the others are still set.
            mapping[NativeAdRequest.Type.Medium.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NativeAdRequest.Type.Big.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NativeAdRequest.Type.Full.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[NativeAdRequest.Type.Custom.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
