/*
 * Holds one playable stream variant (URL, size, resolution, bitrate, format, definition and
 * encryption data) parsed from a JSON object. parseList walks a JSON array and turns each object
 * into an instance through parseJson, skipping entries that fail. copy makes a field-by-field
 * duplicate, and the setters serve callers that build an instance by hand instead of from JSON.
 * Encryption details are read only when the encrypt flag equals ENCRYPTED_FLAG, and isEncrypted
 * tests that same flag.
 */
package com.aliyun.vodplayer.core.player.stream.info;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.callback.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfo {

    /**
     * These are the only two downloadType values that isValidDownloadType accepts.
     */
    public static final String ENCRYPTION_TYPE = "Encryption";
    public static final String NORMAL_TYPE = "Normal";

    private static final String TAG = "b";

    /**
     * This is the encrypt value that marks a stream as encrypted. Any other value, such as 0, 2 or
     * -1, counts as not encrypted in both parseJson and isEncrypted.
     */
    private static final int ENCRYPTED_FLAG = 1;

    private int duration;
    private int mHeight;
    private String mUrl;
    private int mFps;
    private int mWidth;

    private double bitrate;
    private long size;

    private String format;

    private String streamType;
    private String jobId;
    private String definition;

    private int encrypt = 0;
    /**
     * These defaults hold for instances made with new PlayInfo(). After parsing, rand and
     * plaintext stay empty strings unless encrypt equals ENCRYPTED_FLAG.
     */
    private String rand = "";
    private String plaintext = "";

    private String activityName;

    private String downloadType = "";

    private int encryptionType = 1;

    /**
     * Every instance field is copied one by one, so a field added to the class must also be added
     * here or copies will keep its default. String fields share the same references, and a null
     * source yields null.
     */
    public static PlayInfo copy(PlayInfo src) {
        if (src == null)
            return null;
        else {
            PlayInfo info = new PlayInfo();
            info.activityName = src.activityName;
            info.duration = src.duration;
            info.mHeight = src.mHeight;
            info.mUrl = src.mUrl;
            info.mFps = src.mFps;
            info.mWidth = src.mWidth;
            info.bitrate = src.bitrate;
            info.size = src.size;
            info.format = src.format;
            info.definition = src.definition;
            info.encrypt = src.encrypt;
            info.rand = src.rand;
            info.plaintext = src.plaintext;
            info.streamType = src.streamType;
            info.jobId = src.jobId;
            info.downloadType = src.downloadType;
            info.encryptionType = src.encryptionType;
            return info;
        }
    }

    /**
     * A null array returns null rather than an empty list, while an empty array gives an empty
     * list. An element that is not a JSON object makes getJSONObject throw; it is logged and
     * skipped. The result can therefore be shorter than the array, though the kept entries stay in
     * array order.
     */
    public static List<PlayInfo> parseList(JSONArray array) {
        if (null == array) {
            VcPlayerLog.w(TAG, "jsonArray == null ");
            return null;
        } else {
            List<PlayInfo> infos = new ArrayList<PlayInfo>();
            int length = array.length();
            VcPlayerLog.w(TAG, "getInfoArrayFromJson() length = " + length);
            for (int i = 0; i < length; i++) {
                try {
                    PlayInfo info = parseJson(array.getJSONObject(i));
                    if (info != null) {
                        VcPlayerLog.w(TAG, "getInfoArrayFromJson() add = " + info.getURL());
                        infos.add(info);
                    }
                } catch (JSONException e) {
                    VcPlayerLog.e(TAG, "e : " + e.getMessage());
                }
            }
            VcPlayerLog.w(TAG, "getInfoArrayFromJson() return length = " + infos.size());
            return infos;
        }
    }

    /**
     * Most fields pass both a capitalized and a lowercase key spelling to JsonUtils, so either
     * naming reaches the same field. Only a null object yields null.
     */
    private static PlayInfo parseJson(JSONObject json_info) {
        if (null == json_info) {
            return null;
        } else {
            PlayInfo info = new PlayInfo();
            info.duration = JsonUtils.getInt(json_info, "Duration", "duration");
            info.mHeight = JsonUtils.getInt(json_info, "Height", "height");
            info.mUrl = JsonUtils.getString(json_info, "PlayURL", "Url");
            info.mFps = JsonUtils.getInt(json_info, "Fps", "fps");
            info.mWidth = JsonUtils.getInt(json_info, "Width", "width");
            info.bitrate = JsonUtils.getDouble(json_info, "Bitrate", "bitrate");
            info.size = JsonUtils.getLong(json_info, "Size", "size");
            info.streamType = JsonUtils.getString(json_info, "StreamType", "streamType");
            info.jobId = JsonUtils.getString(json_info, "JobId", "jobId");
            info.format = JsonUtils.getString(json_info, "Format", "format");
            info.definition = JsonUtils.getString(json_info, "Definition", "definition");
            info.encrypt = JsonUtils.getInt(json_info, "Encrypt", "encryption");
            // These three fields are always assigned from JsonUtils, so parsed instances get their
            // values from it, not from the field initializers.
            info.activityName = JsonUtils.getString(json_info, "activityName");
            info.downloadType = JsonUtils.getString(json_info, "downloadType");
            info.encryptionType = JsonUtils.getInt(json_info, "encryptionType");
            // For example, Encrypt 1 reads Rand and Plaintext, while Encrypt 0 leaves both as
            // empty strings.
            if (info.encrypt == ENCRYPTED_FLAG) {
                info.rand = JsonUtils.getString(json_info, "Rand", "rand");
                info.plaintext = JsonUtils.getString(json_info, "Plaintext", "plaintext");
            }
            return info;
        }
    }

    public String getDefinition() {
        return this.definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getURL() {
        return this.mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public String getFormat() {
        return this.format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setHeight(int height) {
        this.mHeight = height;
    }

    public int getHeight() {
        return this.mHeight;
    }

    /**
     * 获得宽高的最大值
     */
    public int getMaxDimension() {
        // For example, 1280 by 720 gives 1280, and a portrait 720 by 1280 also gives 1280.
        return Math.max(mWidth, mHeight);
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    public int getWidth() {
        return this.mWidth;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String name) {
        activityName = name;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isEncrypted() {
        return encrypt == ENCRYPTED_FLAG;
    }

    public String getPlaintext() {
        return plaintext;
    }

    public long getSize() {
        return size;
    }

    public String getRand() {
        return rand;
    }

    public double getBitrate() {
        return bitrate;
    }

    public boolean isValidDownloadType() {
        // Putting the constant first makes a null downloadType return false instead of throwing.
        // Matching is case-sensitive, so "normal" is rejected.
        return ENCRYPTION_TYPE.equals(downloadType) || NORMAL_TYPE.equals(downloadType);
    }

    public String getDownloadType() {
        return downloadType;
    }

    public int getEncryptionType() {
        return encryptionType;
    }

    public int getFps() {
        return mFps;
    }

    public String getJobId() {
        return jobId;
    }
}
