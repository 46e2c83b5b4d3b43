/*
 * Fills IntegralActivity from a points reply. The Integral field goes into the total view. The
 * data field is parsed with Gson into mIntegralInfos, which then backs a new IntegralAdapter on
 * the RecyclerView.
 */
package com.pelratro.futurespace.activity.museum;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelratro.futurespace.adapter.museum.IntegralAdapter;
import com.pelratro.futurespace.http.HttpCallback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

class IntegralResponseCallback extends StringCallback<String>
{
    final IntegralActivity integralActivity;

    IntegralResponseCallback(IntegralActivity integralActivity)
    {
        this.integralActivity = integralActivity;
    }

    @Override
    public void onResponse(String response)
    {
        Log.e("IntegralActivity", "onResponse: " + response);
        // A null or empty reply leaves the screen unchanged.
        if (!TextUtils.isEmpty(response))
        {
            JSONObject jsonObject;
            try
            {
                jsonObject = new JSONObject(response);
                // Integral and data are both required: a missing Integral stops everything, and a
                // missing data leaves only the total updated, since JSONException ends the block.
                String totalIntegral = jsonObject.getString("Integral");
                integralActivity.totalIntegralView.setText(totalIntegral);
                String integrals = jsonObject.getString("data");
                //传入集合类型非泛型解析
                Gson gson = new Gson();
                integralActivity.mIntegralInfos = gson.fromJson(integrals, new IntegralInfoListToken
                        (this).getType());
                // A null or empty list keeps the RecyclerView's existing adapter, even though
                // mIntegralInfos has already been replaced.
                if (integralActivity.mIntegralInfos != null && integralActivity.mIntegralInfos.size
                        () != 0)
                {
                    integralActivity.adapter = new IntegralAdapter(integralActivity, integralActivity
                            .mIntegralInfos);
                    integralActivity.recyclerView.setAdapter(integralActivity.adapter);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures are ignored, so the view keeps its previous values.
     */
    @Override
    public void onFailure(okhttp3.Call call, Exception exception)
    {

    }
}
