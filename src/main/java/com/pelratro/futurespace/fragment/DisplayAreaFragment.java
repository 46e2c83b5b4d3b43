/*
 * Shows one exhibition area: a cover image, title and content text, a tappable display row and a
 * two-column grid. createView binds these views, loadData posts channelId as the "id" parameter to
 * the exhibition-area endpoint and hands the reply to DisplayAreaDataCallback, and setListener
 * attaches DisplayAreaDescToggleListener to the display row. setChannelId has to run before
 * loadData, otherwise the request carries a null id.
 */
package com.pelratro.futurespace.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.adapter.museum.DisplayAreaAdapter;
import com.pelratro.futurespace.base.BaseFragment;
import com.pelratro.futurespace.bean.DisplayAreaInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class DisplayAreaFragment extends BaseFragment {
    private static final String TAG = "DisplayAreaFragment";
    private String channelId;
    ImageView coverImage;
    TextView titleView;
    TextView contentView;
    LinearLayout displayLinear;
    ImageView displayImage;
    RecyclerView recyclerView;
    DisplayAreaInfo info;
    DisplayAreaAdapter adapter;
    boolean loaded = false;

    @Override
    public View createView() {
        View view = View.inflate(getActivity(), R.layout.fragment_display_area, null);
        coverImage = (ImageView) view.findViewById(R.id.display_area_img);
        titleView = (TextView) view.findViewById(R.id.display_area_title);
        contentView = (TextView) view.findViewById(R.id.display_area_content);
        displayLinear = (LinearLayout) view.findViewById(R.id.display_area_content_display_linear);
        displayImage = (ImageView) view.findViewById(R.id.display_area_content_display_img);
        recyclerView = (RecyclerView) view.findViewById(R.id.display_area_recycler);
        // The grid lays items out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return view;
    }

    @Override
    public void loadData() {
        String addr = ApiUrls.baseUrl + ApiUrls.kjgGetExhibitionAreaByIdUrl + ApiUrls.jsonSuffix;
        Map values = new HashMap<>();
        // The server expects the area identifier under "id", not "channelId".
        values.put("id", channelId);
        Http.post(addr, values, new DisplayAreaDataCallback(this));
    }

    @Override
    public void setListener() {
        // The listener is given this fragment, so it works with the views bound in createView.
        displayLinear.setOnClickListener(new DisplayAreaDescToggleListener(this));
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
