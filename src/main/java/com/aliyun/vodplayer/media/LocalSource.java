/*
 * Describes a source played directly from its URL. LocalSourceBuilder writes the URL and title
 * into one instance, and build hands back that same instance.
 */
package com.aliyun.vodplayer.media;

/**
 * A source played straight from its URL (a live stream or a file), with no server lookup.
 */
public class LocalSource {
    private String url;
    private String title;
    private String coverPath;
    private String format;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getFormat() {
        return format;
    }

    /**
     * build returns the same object on every call, so a setter used after build still changes the
     * source already handed out. coverPath and format cannot be set through this builder.
     */
    public static class LocalSourceBuilder {
        private final LocalSource source = new LocalSource();

        /**
         * Stores into the url field, which getUrl reads back.
         */
        public LocalSourceBuilder setSource(String url) {
            source.url = url;
            return this;
        }

        public LocalSourceBuilder setTitle(String title) {
            source.title = title;
            return this;
        }

        public LocalSource build() {
            return source;
        }
    }
}
