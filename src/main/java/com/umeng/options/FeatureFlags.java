/*
 * Immutable on/off option made through its Builder, which defaults to false.
 */
package com.umeng.options;

public class FeatureFlags {
    private final boolean enabled;

    private FeatureFlags(Builder builder) {
        this.enabled = builder.enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public static class Builder {
        private boolean enabled = false;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * The flag is read when the object is built, so later setter calls on this builder do not
         * change instances already built.
         */
        public FeatureFlags build() {
            return new FeatureFlags(this);
        }
    }
}
