/* Stand-in for the ad network SDK (not served by any registry): an ad request; the settings are
 * accepted and not used. */
package com.kwad.sdk.api;

public final class KsScene {
    private KsScene() {
    }

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder adNum(int count) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
