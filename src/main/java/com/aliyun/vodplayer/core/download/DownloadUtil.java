/*
 * Static helpers around the download directory: reading it from DownloadManager, saving media
 * records there, building file paths, creating error records and checking free storage.
 */
package com.aliyun.vodplayer.core.download;

import android.content.Context;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.StorageUtil;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.downloader.DownloadManager;

public class DownloadUtil {

    private static final String TAG = "ae";


    public static  String getDownloadDir(Context context){
       return DownloadManager.getInstance(context).getSaveDir();
    }

    public static void saveInfo(AliyunDownloadMediaInfo downloadMedia,Context context) {
        DownloadInfoStore  infoStore = new DownloadInfoStore(getDownloadDir(context));
        infoStore.save(downloadMedia);
    }


    /**
     * Free space is read from external or internal storage, depending on where the directory lies;
     * a value of 0 or less is treated as unknown and never reported as low.
     */
    public static boolean isSpaceLow(Context context) {


        long freeSpace;
        String path =getDownloadDir(context);
        if(StorageUtil.isOnExternalStorage(path)){
            freeSpace = StorageUtil.getExternalAvailableSpace();
        }else {
            freeSpace =  StorageUtil.getInternalAvailableSpace();
        }

        return freeSpace > 0 && freeSpace < StorageUtil.LOW_SPACE_THRESHOLD;
    }

    public static boolean isSpaceNotEnough(Context context, AbstractDownloadTask task) {


        long freeSpace;
        String path = getDownloadDir(context);
        if(StorageUtil.isOnExternalStorage(path)){
            freeSpace = StorageUtil.getExternalAvailableSpace();
        }else {
            freeSpace =  StorageUtil.getInternalAvailableSpace();
        }

        if (freeSpace <= 0) {
            return false;
        }

        long left = 100 - task.getProgress();
        long fileSize = task.getSize();


        // The size is scaled by the unfinished percentage and divided by 1024 before it is
        // compared with freeSpace: progress 40 and size 1,024,000 give 60 * 1,024,000 / 100 / 1024
        // = 600. Multiplying first keeps the integer division from losing precision.
        long mediaLeft = left * fileSize / 100 / 1024;
        long remain = freeSpace - mediaLeft;

        // True when the space left after the rest of the download would be at or below the
        // reserve.
        return remain <= StorageUtil.RESERVED_SPACE;
    }

    public static AliyunDownloadMediaInfo newErrorInfo(String vid) {

        AliyunDownloadMediaInfo localItem = new AliyunDownloadMediaInfo();

        localItem.setStatus(AliyunDownloadMediaInfo.Status.Error);
        localItem.setProgress(0);

        localItem.setSavePath(null);
        localItem.setVid(vid);
        VcPlayerLog.d(TAG, "newErrorDownloadMediaInfoByVid ..title = " + localItem.getTitle());

        return localItem;
    }

    /**
     * The name always ends in ".mp4" whatever the format: vid "abc", quality Q and format "m3u8"
     * give <dir>/abc_Q_m3u8.mp4.
     */
    public static String buildFilePath(AliyunDownloadMediaInfo info, Context context) {

        //文件路径由vid+分辨率+format构成
        String file = getDownloadDir(context) + "/" + (info.getVid()) + "_" +
                info.getQuality() + "_" + info.getFormat() + ".mp4";

        return file;
    }
}
