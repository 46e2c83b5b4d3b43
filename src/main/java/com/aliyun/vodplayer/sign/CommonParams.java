package com.aliyun.vodplayer.sign;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The public parameters of a signed API call: access key, signature method and version, a fresh nonce and the UTC time.
 */
public class CommonParams {
    private final String accessKeyId;

    /** The secret is no public parameter: the UrlSigner signs the call with it. */
    public CommonParams(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
    }

    public Map<String, String> buildParams() {
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, String> params = new HashMap<>();
        params.put("Format", "JSON");
        params.put("AccessKeyId", accessKeyId);
        params.put("SignatureMethod", "HMAC-SHA1");
        params.put("SignatureVersion", "1.0");
        params.put("SignatureNonce", UUID.randomUUID().toString());
        params.put("Timestamp", utc.format(new Date()));
        return params;
    }
}
