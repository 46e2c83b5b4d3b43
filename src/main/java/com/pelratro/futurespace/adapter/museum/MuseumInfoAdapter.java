/*
 * Shows ItemInfo entries as ListView rows with a title, a time and, when the item has a picture
 * string, the first picture loaded by Glide. Rows are reused through a holder in the tag. The
 * content view is always hidden, the time view always shown, and image visibility is reset on
 * every call.
 */
package com.pelratro.futurespace.adapter.museum;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.ItemInfo;

import java.util.List;

public class MuseumInfoAdapter extends BaseAdapter {

    private Context mContext;
    private List<ItemInfo> mItemInfos;

    public MuseumInfoAdapter(Context context, List<ItemInfo> itemInfos){
        mContext = context;
        mItemInfos = itemInfos;
    }
    @Override
    public int getCount() {
        return mItemInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MuseumInfoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_museum_info, null);
            holder = new MuseumInfoViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.museum_info_title);
            holder.content = (TextView) convertView.findViewById(R.id.museum_info_content);
            holder.image = (ImageView) convertView.findViewById(R.id.museum_info_img);
            holder.time = (TextView) convertView.findViewById(R.id.museum_info_time);
            convertView.setTag(holder);
        } else {
            holder = (MuseumInfoViewHolder) convertView.getTag();
        }
        holder.title.setText(mItemInfos.get(position).getTitle());
        //隐藏content
        holder.content.setVisibility(View.GONE);
        // Visibility is set on each call so a reused row's time view is shown whatever its earlier
        // state.
        holder.time.setVisibility(View.VISIBLE);
        holder.time.setText(mItemInfos.get(position).getTime());
        // An empty or null pic string hides the image view, because TextUtils.isEmpty covers both.
        if(TextUtils.isEmpty(mItemInfos.get(position).getPic())){
            holder.image.setVisibility(View.GONE);
        }else{
            holder.image.setVisibility(View.VISIBLE);
            // pic holds entries separated by semicolons, and only the first is loaded, so
            // "a.jpg;b.jpg" loads "a.jpg". A value with no semicolon is used whole.
            String[] imgs = mItemInfos.get(position).getPic().split(";");
            Glide.with(mContext).load(imgs[0]).into(holder.image);
        }
        return convertView;
    }

    /**
     * Holds one row's title, content, image and time views.
     */
    class MuseumInfoViewHolder{
        TextView title;
        TextView content;
        ImageView image;
        TextView time;
    }
}
