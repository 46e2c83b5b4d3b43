package com.aliyun.vodplayer.core;

import android.text.TextUtils;

import com.aliyun.vodplayer.core.player.stream.info.PlayInfo;
import com.aliyun.vodplayer.core.player.stream.info.PlayInfoList;
import com.aliyun.vodplayer.core.quality.IQualityChooser;

import java.util.ArrayList;
import java.util.List;

/**
 * The streams of one resolved source, with the client random the keys were asked with, and the name of each stream's
 * quality.
 */
public class QualityChooser implements IQualityChooser {
    private final PlayInfoList playInfoList;
    private final String clientRand;
    private final InfoFrom infoFrom;

    public QualityChooser(PlayInfoList playInfoList, String clientRand) {
        this(playInfoList, clientRand, InfoFrom.Saas);
    }

    public QualityChooser(PlayInfoList playInfoList, String clientRand, InfoFrom infoFrom) {
        this.playInfoList = playInfoList;
        this.clientRand = clientRand;
        this.infoFrom = infoFrom;
    }

    public String getClientRand() {
        return clientRand;
    }

    /**
     * The streams in the order the priority asks for; with no priority, in the server's order.
     */
    public List<PlayInfo> getPlayInfoList(ChoosePriority priority) {
        if (playInfoList == null || playInfoList.getPlayInfos() == null) {
            return null;
        }
        List<PlayInfo> all = playInfoList.getPlayInfos();
        if (priority != ChoosePriority.EncryptionNormal) {
            return new ArrayList<>(all);
        }
        List<PlayInfo> ordered = new ArrayList<>();
        for (PlayInfo info : all) {
            if (info.isEncrypted()) {
                ordered.add(info);
            }
        }
        for (PlayInfo info : all) {
            if (!info.isEncrypted()) {
                ordered.add(info);
            }
        }
        return ordered;
    }

    /**
     * The stream's definition. An MTS stream without one is named after its size: HD, SD, LD or FD; with no size
     * either, it has no name ("").
     */
    public String getQuality(PlayInfo info) {
        String definition = info.getDefinition();
        if (infoFrom == InfoFrom.Saas || !TextUtils.isEmpty(definition)) {
            return definition;
        }
        int dimension = info.getMaxDimension();
        if (dimension >= 1920) {
            return "HD";
        } else if (dimension >= 1280) {
            return "SD";
        } else if (dimension >= 640) {
            return "LD";
        } else if (dimension > 0) {
            return "FD";
        }
        return "";
    }
}
