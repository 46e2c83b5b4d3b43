/*
 * Orders JSONObjects in ascending order by a long field whose key is set through fc before
 * sorting; if the key is missing or not numeric in either object, the pair compares equal.
 */
package com.umeng.commonsdk.d;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 implements Comparator {
    private String cTv;

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return b((JSONObject) obj, (JSONObject) obj2);
    }

    public void fc(String key) {
        this.cTv = key;
    }

    public int b(JSONObject o1, JSONObject o2) {
        long l1;
        long l2;
        try {
            l1 = o1.getLong(this.cTv);
            l2 = o2.getLong(this.cTv);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
        // Compares instead of subtracting, so extreme values cannot overflow; 5 against 7 gives
        // -1.
        return l1 < l2 ? -1 : (l1 == l2 ? 0 : 1);
    }
}
