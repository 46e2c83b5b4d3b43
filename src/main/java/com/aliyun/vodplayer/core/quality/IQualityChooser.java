package com.aliyun.vodplayer.core.quality;

public interface IQualityChooser {
    /**
     * Order of the streams handed out: EncryptionNormal puts encrypted streams before normal ones.
     */
    enum ChoosePriority {
        EncryptionNormal
    }

    /**
     * Which service described the streams: the VOD (SaaS) API names each quality in Definition; MTS may leave it empty.
     */
    enum InfoFrom {
        Saas, Mts
    }
}
