/*
 * Feeds LivePushActivity's pusher with raw video frames read in a loop from capture0.yuv in
 * external storage's alivc_resource folder. After a one-second pause it sets videoThreadOn and
 * pushes one frame about every 40 ms, roughly 25 per second. At the end of the file it starts
 * again from the beginning, and it stops when videoThreadOn turns false.
 */
package com.pelratro.futurespace.activity;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class YuvFileFeeder implements Runnable{
    final LivePushActivity pushActivity;

    YuvFileFeeder(LivePushActivity pushActivity){
        this.pushActivity = pushActivity;
    }

    @Override
    public void run() {

        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        pushActivity.videoThreadOn = true;

        /**
         * 本地文件模拟数据源, 分辨率720 * 1280
         */
        try {
            File file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "alivc_resource/"
                    + "capture0.yuv");
            InputStream inputStream = new FileInputStream(file);
            // One 720 by 1280 frame at 1.5 bytes per pixel: 921600 × 3 / 2 = 1382400, the size
            // also passed to the pusher below.
            byte[] buffer = new byte[720 * 1280 * 3 / 2]; // 720p : 1382400
            int len = inputStream.read(buffer);
            // videoThreadOn is checked once per frame, so clearing it stops the feed after the
            // current frame's sleep and read.
            while (len > 0 && pushActivity.videoThreadOn) {
                pushActivity.mAlivcLivePusher.inputStreamVideoData(buffer, 720, 1280, 720, 1382400,
                        System.nanoTime() / 1000, 0);
                try {
                    Thread.sleep(40);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                len = inputStream.read(buffer);
                // At end of file the stream is reopened so the clip repeats; an empty file gives
                // len <= 0 on the first read, and the loop never runs.
                if (len <= 0) {
                    inputStream.close();
                    inputStream = new FileInputStream(file);
                    len = inputStream.read(buffer);
                }
            }
            inputStream.close();
            // Cleared after the loop so the flag reads false once feeding has stopped.
            pushActivity.videoThreadOn = false;
        } catch (IOException e) {
            // A missing file throws FileNotFoundException, an IOException, before any frame is
            // sent, and videoThreadOn stays true.
            e.printStackTrace();
        }
    }
}
