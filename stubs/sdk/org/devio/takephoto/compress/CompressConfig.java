// Stand-in for org.devio.takephoto.compress.CompressConfig of the TakePhoto library (not served here):
// how large a compressed photo may be.
package org.devio.takephoto.compress;

import org.devio.takephoto.model.LubanOptions;

public class CompressConfig {

    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;
    private boolean enableReserveRaw = true;

    private CompressConfig() {
    }

    /** A configuration with the size limit of options (and the default pixel limit). */
    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        if (options.getMaxSize() > 0) {
            config.maxSize = options.getMaxSize();
        }
        return config;
    }

    /** Whether the original photo is delivered when compression fails (else the pick fails). */
    public void enableReserveRaw(boolean enableReserveRaw) {
        this.enableReserveRaw = enableReserveRaw;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    /** The largest compressed file, in bytes. */
    public int getMaxSize() {
        return maxSize;
    }

    /** The longest side of the compressed photo, in pixels. */
    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
