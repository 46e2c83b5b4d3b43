package com.aliyun.vodplayer.media;

/**
 * The SDK's own resource ids. Its strings ship in the app's res/values/aliyun.xml, so each id is the app's.
 */
public final class R {
    public static final class string {
        public static final int download_error_100 = com.pelratro.futurespace.R.string.download_error_100;
        public static final int download_error_101 = com.pelratro.futurespace.R.string.download_error_101;
        public static final int download_error_102 = com.pelratro.futurespace.R.string.download_error_102;
        public static final int download_error_103 = com.pelratro.futurespace.R.string.download_error_103;
        public static final int download_error_104 = com.pelratro.futurespace.R.string.download_error_104;
        public static final int download_error_105 = com.pelratro.futurespace.R.string.download_error_105;
        public static final int download_error_106 = com.pelratro.futurespace.R.string.download_error_106;
        public static final int download_error_107 = com.pelratro.futurespace.R.string.download_error_107;
        public static final int download_error_108 = com.pelratro.futurespace.R.string.download_error_108;
        public static final int download_error_109 = com.pelratro.futurespace.R.string.download_error_109;
    }
}
