// Stand-in for org.devio.takephoto.model.LubanOptions of the TakePhoto library (not served here):
// the size limit of a compression configuration.
package org.devio.takephoto.model;

public class LubanOptions {

    private int maxSize;

    private LubanOptions() {
    }

    /** The largest compressed file, in bytes. */
    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {

        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
