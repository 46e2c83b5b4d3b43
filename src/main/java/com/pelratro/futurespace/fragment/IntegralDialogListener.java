/*
 * Posts an integral operation when OperateIntegralDialog is submitted. The request carries the
 * admin uuid from the "userinfo" preferences, the entered count, and the uuid and flag taken from
 * extraInfo. It goes to the admin operate-integral endpoint, and ExchangeCallback handles the
 * reply.
 */
package com.pelratro.futurespace.fragment;

import android.content.Context;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.view.OperateIntegralDialog;

import java.util.HashMap;
import java.util.Map;

class IntegralDialogListener implements OperateIntegralDialog.IntegralListener {

    /**
     * extraInfo must have at least three entries: index 1 is sent as uuid and index 2 as flag.
     * Index 0 is not read in this class.
     */
    final String[] extraInfo;
    final HomeFragment homeFragment;

    IntegralDialogListener(HomeFragment homeFragment, String[] extraInfo) {
        this.homeFragment = homeFragment;
        this.extraInfo = extraInfo;
    }

    @Override
    public void onSubmit(String content) {
        //读取本地保存的uuid
        String adminUuid = homeFragment.getActivity().getSharedPreferences("userinfo", Context.MODE_PRIVATE)
                .getString("uuid", "");
        // If no uuid has been saved, adminUuid is the preferences default of an empty string, and
        // the request is still sent.
        String url = ApiUrls.baseUrl + ApiUrls.kjgAdminOperateIntegralUrl + ApiUrls.jsonSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("adminUuid", adminUuid);
        // The dialog text is sent as integralCount without any parsing or range check.
        params.put("integralCount", content);
        params.put("uuid", extraInfo[1]);
        params.put("flag", extraInfo[2]);
        Http.post(url, params, new ExchangeCallback(this));
    }

    @Override
    public void onDismissed() {

    }
}
