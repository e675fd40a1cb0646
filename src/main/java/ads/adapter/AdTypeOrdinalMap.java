/*
 * Fills a lookup table once, when the class loads, that turns each NativeAdRequest.Type ordinal
 * into a fixed case number: Medium 1, Big 2, Full 3, Custom 4.
 */
package ads.adapter;

import io.pubstar.mobile.ads.base.NativeAdRequest;

public abstract class AdTypeOrdinalMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized to the enum's constant count, so any constant not assigned below
        // reads as 0.
        int[] mapping = new int[NativeAdRequest.Type.values().length];
        try {
            // A NoSuchFieldError, raised when the enum lacks this constant at run time, is
            // swallowed so the later entries still get filled.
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
