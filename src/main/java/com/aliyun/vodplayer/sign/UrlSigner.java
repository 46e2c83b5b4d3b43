/*
 * Builds a signed request URL. Each public and API parameter is percent-encoded as key=value, the
 * pairs are sorted and joined with &, and the result is signed with HMAC through HmacSigner. The
 * string that is signed is the method, the encoded "/" and the encoded query, joined by &. The
 * signature is appended after the sorted query as a final Signature parameter.
 */
package com.aliyun.vodplayer.sign;

import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.crypto.HmacSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class UrlSigner {
    private String mAccessKey;
    private String mSecretKey;
    private static final String TAG = "a";

    public UrlSigner(String aKey, String sKey) {
        mAccessKey = aKey;
        mSecretKey = sKey;
    }

    public String buildSignedUrl(String url, String method, Map<String, String> publicParams, Map<String, String> apiParams) {
        String queryStr = joinQueryParams(buildQueryList(publicParams, apiParams));
        String stringToSign = buildStringToSign(method, queryStr);
        String signature = computeSignature(mSecretKey, stringToSign);
        // With both maps empty the query is empty and the result is url?&Signature=..., because
        // the separators are added unconditionally.
        return url + "?" + queryStr + "&" + percentEncode("Signature") + "=" + percentEncode(signature);
    }

    private String computeSignature(String secretKey, String stringToSign) {
        String signData = null;
        try {
            // The key is the secret followed by "&". On SignatureException the error is logged and
            // an empty signature is returned, which leaves Signature= with no value.
            signData = HmacSigner.calculateRFC2104HMAC(stringToSign, secretKey + "&");
            return signData;
        } catch (SignatureException e) {
            VcPlayerLog.e(TAG, "e : " + e.getMessage());
        }
        return "";
    }

    private String buildStringToSign(String method, String joinedQueryStr) {
        // The query is encoded a second time here, so a space already sent as %20 appears as %2520
        // in the signed string.
        String stringToSign = method + "&" + percentEncode("/") + "&" + percentEncode(joinedQueryStr);
        return stringToSign;
    }

    /**
     * Public parameters are added first, but sorting settles the final order; a key present in
     * both maps yields two pairs.
     */
    private List<String> buildQueryList(Map<String, String> publicParams, Map<String, String> apiParams) {
        List<String> queryList = new ArrayList<>();
        if (publicParams != null) {
            for (String key : publicParams.keySet()) {
                String value = publicParams.get(key);
                queryList.add(percentEncode(key) + "=" + percentEncode(value));
            }
        }
        if (apiParams != null) {
            for (String key : apiParams.keySet()) {
                String value = apiParams.get(key);
                queryList.add(percentEncode(key) + "=" + percentEncode(value));
            }
        }
        return queryList;
    }

    /**
     * Form-encodes the value and then rewrites three characters, so "a b*~" becomes "a+b*%7E" and
     * then "a%20b%2A~". A null value is returned as null.
     */
    public String percentEncode(String value) {
        final String encoding = "UTF-8";
        String encodeStr = value;
        if (value != null) {
            try {
                encodeStr = URLEncoder.encode(value, encoding);
                encodeStr = encodeStr.replace("+", "%20");
                encodeStr = encodeStr.replace("*", "%2A");
                encodeStr = encodeStr.replace("%7E", "~");
            } catch (UnsupportedEncodingException e) {
                VcPlayerLog.e(TAG, "e : " + e.getMessage());
            }
        }
        return encodeStr;
    }

    private String joinQueryParams(List<String> queryList) {
        // Sorts the whole key=value strings by character code, so "a=1" comes before "ab=1"
        // because '=' is lower than 'b'.
        Collections.sort(queryList, new SortComparator());
        String sortedQueryStr = "";
        for (int i = 0; i < queryList.size(); i++) {
            sortedQueryStr += queryList.get(i);
            if (i != queryList.size() - 1) {
                sortedQueryStr += "&";
            }
        }
        return sortedQueryStr;
    }

    private class SortComparator implements Comparator<String> {
        @Override
        public int compare(String param1, String param2) {
            return param1.compareTo(param2);
        }
    }
}
