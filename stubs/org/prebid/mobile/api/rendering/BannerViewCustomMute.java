// Stand-in for an ad service that is not served here (see README): a Prebid banner view. Its bid loader e asks the stand-in's bid source;
// a click on the view is the user's and reaches the listener m.
package org.prebid.mobile.api.rendering;

import android.content.Context;
import android.widget.FrameLayout;

import org.prebid.mobile.AdSize;
import org.prebid.mobile.BidResponse;
import org.prebid.mobile.api.data.VideoPlacementType;
import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.listeners.BannerViewListener;
import org.prebid.mobile.api.rendering.pluginrenderer.PrebidMobilePluginRegister;

public class BannerViewCustomMute extends FrameLayout {
    /** The ad unit's configuration. */
    public final Config a;
    /** The event handler: relays the user's click while live. */
    public Part b = new Part();
    /** The display view. */
    public Part d = new Part();
    /** The bid loader. */
    public BidLoader e = new BidLoader();
    /** The visibility tracker. */
    public Part g = new Part();
    /** A load is in progress. */
    public boolean i;
    public BannerViewListener m;
    private BidResponse bidResponse;

    public BannerViewCustomMute(Context context, String configId, AdSize size) {
        super(context);
        a = new Config(configId, size);
        PrebidMobilePluginRegister.getInstance().registerEventListener(this, a.getFingerprint());
        setOnClickListener(v -> {
            if (b.live && m != null) m.onAdClicked(this);
        });
    }

    public void setVideoPlacementType(VideoPlacementType type) {
        a.placement = type;
    }

    public void setBannerListener(BannerViewListener listener) {
        m = listener;
    }

    public BidResponse getBidResponse() {
        return bidResponse;
    }

    public static final class Config {
        public final String configId;
        public final AdSize size;
        public VideoPlacementType placement;

        Config(String configId, AdSize size) {
            this.configId = configId;
            this.size = size;
        }

        public String getFingerprint() {
            return configId + "@" + System.identityHashCode(this);
        }
    }

    public static final class Part {
        boolean live = true;

        public void destroy() {
            live = false;
        }

        public void unregister() {
            live = false;
        }
    }

    public final class BidLoader {
        private boolean live = true;

        public void load() {
            i = true;
            BidResponse.request(a.configId, bid -> {
                i = false;
                if (!live || m == null) return;
                bidResponse = bid;
                if (bid == null) {
                    m.onAdFailed(BannerViewCustomMute.this, new AdException("No bids"));
                } else {
                    m.onAdLoaded(BannerViewCustomMute.this);
                }
            });
        }

        public void destroy() {
            live = false;
        }
    }
}
