/*
 * Shows a list of article-style rows in a ListView, picking one of seven layouts per row from each
 * item's type string, and handles removing a row from the user's collection. getView either
 * inflates a new row and caches its child views in a holder stored as the row's tag, or reuses a
 * recycled row and its holder, then fills in text, counts, tags and Glide-loaded images. Every
 * bind reads the same adapter state: the item list, the highlight keyword set by setLight, the
 * channel id set by setChannelId and the collection flag fixed at construction. Setter changes
 * therefore show only after the list redraws, for example after notifyDataSetChanged. In
 * collection mode, each row's collect control gets a click listener built with its position, and
 * cancelCollect posts a request, drops the row from the list and refreshes the list.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Row views are built with the holder pattern: each layout type has its own holder class, and a
 * recycled row's tag always holds the holder for that row's type.
 */
public class ChannelAdapter extends BaseAdapter {

    /**
     * 1：带视频;2：带图大图;3：带图小图;4：纯文字;
     * 5：2图; 6：3图;7：专题;
     */
    private final int TYPE1 = 0;
    /**
     * The TYPE constants are view-type indices 0 to 6, matching item type strings "1" to "7" in
     * getItemViewType. They must stay consecutive from 0 because getViewTypeCount reports 7 and
     * ListView expects every returned type to be below that count.
     */
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;
    private final int TYPE4 = 3;
    private final int TYPE5 = 4;
    private final int TYPE6 = 5;
    private final int TYPE7 = 6;

    /**
     * Compared only against "80" while binding. It is null until setChannelId is called, so the
     * hot tag stays hidden and the source text shows only the time.
     */
    private String channelId;
    private RemoveCallback mRemoveCallback;
    /**
     * When null or empty, titles and content are shown as plain text. Otherwise every literal
     * occurrence of this keyword is colored through highLight on the next bind.
     */
    private String light = null;
    /**
     * The list passed in is stored, not copied, so the caller and this adapter share one list.
     * cancelCollect removes entries from it, and the caller sees that change too.
     */
    private List<ItemInfo> itemInfos;
    /**
     * Used for inflating rows, Glide requests, color lookup, shared preferences and the toast in
     * cancelCollect.
     */
    private Context ctx;
    /**
     * Fixed when the adapter is built. When true, every row shows the collect count and cancel
     * control in place of the read and comment counts.
     */
    private boolean isMyCollect = false;
    private static final String TAG = "ChannelAdapter";

    public void setRemoveCallback(RemoveCallback callback) {
        mRemoveCallback = callback;
    }

    public interface RemoveCallback {
        void removeItem(int id);
    }

    public void setLight(String keyword) {
        light = keyword;
    }

    /**
     * With this constructor the list is null, so getCount reports 0 and the list stays empty until
     * setItemInfos provides data.
     */
    public ChannelAdapter(Context context) {
        ctx = context;
    }

    public ChannelAdapter(Context context, List<ItemInfo> list) {
        ctx = context;
        itemInfos = list;
    }

    /**
     * Only swaps the reference and does not refresh anything. The caller must call
     * notifyDataSetChanged for visible rows to show the new list.
     */
    public void setItemInfos(List<ItemInfo> list) {
        itemInfos = list;
    }

    /**
     * Passing true for flag switches every row into collection mode; the other constructors leave
     * it false.
     */
    public ChannelAdapter(Context context, List<ItemInfo> list, boolean flag) {
        ctx = context;
        itemInfos = list;
        isMyCollect = flag;
    }

    /**
     * A null list counts as empty, so the ListView asks for no rows and getView is never called
     * with a null list.
     */
    @Override
    public int getCount() {
        return itemInfos == null ? 0 : itemInfos.size();
    }

    /**
     * Returns null for a null or empty list. Otherwise position must be in range, because List.get
     * throws for an index outside 0 to size minus one.
     */
    @Override
    public Object getItem(int position) {
        if (itemInfos == null || itemInfos.size() == 0) {
            return null;
        } else {
            return itemInfos.get(position);
        }
    }

    /**
     * The row position doubles as the id, so ids shift whenever cancelCollect removes an earlier
     * row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Maps the item's type string to a layout index. For example, type "3" gives TYPE3, which is
     * 2, and getView inflates item_with_small_pic for it. A string outside "1" to "7", such as
     * "9", falls through to BaseAdapter, which returns 0, so that row uses the video layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (itemInfos != null && itemInfos.size() != 0) {
            if (itemInfos.get(position).getType().equals("1")) {
                return TYPE1;
            } else if (itemInfos.get(position).getType().equals("2")) {
                return TYPE2;
            } else if (itemInfos.get(position).getType().equals("3")) {
                return TYPE3;
            } else if (itemInfos.get(position).getType().equals("4")) {
                return TYPE4;
            } else if (itemInfos.get(position).getType().equals("5")) {
                return TYPE5;
            } else if (itemInfos.get(position).getType().equals("6")) {
                return TYPE6;
            } else if (itemInfos.get(position).getType().equals("7")) {
                return TYPE7;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Must equal the number of distinct values getItemViewType can return (0 to 6). ListView keeps
     * one recycle pool per type and sizes those pools from this count.
     */
    @Override
    public int getViewTypeCount() {
        return 7;
    }

    /**
     * Works in three steps. It first gets the view type, then either inflates a fresh row and
     * fills a new holder or takes the holder from a recycled row's tag. Finally it binds the
     * item's data into that holder.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the holder matching this row's type is set by the two switches below. The bind
        // switch reads only that one, so the others stay null without harm.
        VideoHolder videoHolder = null;
        OnlyTextHolder onlyTextHolder = null;
        TwoPicHolder twoPicHolder = null;
        ThreePicHolder threePicHolder = null;
        SubjectHolder subjectHolder = null;
        BigPicHolder bigPicHolder = null;
        SmallPicHolder smallPicHolder = null;
        int type = getItemViewType(position);
        // A null convertView means no recycled row of this type is available. The layout is
        // inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied, and the ListView gives the row its own layout params.
        if (convertView == null) {
            switch (type) {
                case TYPE1:
                    convertView = LayoutInflater.from(ctx).inflate(
                            R.layout.item_with_video, null, false);
                    videoHolder = new VideoHolder();
                    videoHolder.title = convertView.findViewById(R.id.title);
                    videoHolder.commentCount = convertView
                            .findViewById(R.id.comment);
                    videoHolder.readCount = convertView.findViewById(R.id.view);
                    videoHolder.content = convertView.findViewById(R.id.text);
                    videoHolder.source = convertView.findViewById(R.id.source);
                    videoHolder.duration = convertView
                            .findViewById(R.id.duration);
                    videoHolder.cover = convertView.findViewById(R.id.bitmap);
                    videoHolder.viewIcon = convertView
                            .findViewById(R.id.view_img);
                    videoHolder.commentIcon = convertView
                            .findViewById(R.id.comment_img);
                    videoHolder.collectLayout = convertView
                            .findViewById(R.id.collect_layout);
                    videoHolder.collectIcon = convertView
                            .findViewById(R.id.collect_img);
                    videoHolder.collectCount = convertView
                            .findViewById(R.id.collect_num);
                    videoHolder.hotTag = convertView.findViewById(R.id.hot);
                    // Storing the holder as the tag lets a recycled row skip every findViewById
                    // lookup.
                    convertView.setTag(videoHolder);
                    break;
                case TYPE2:
                    convertView = LayoutInflater.from(ctx).inflate(
                            R.layout.item_with_big_pic, null, false);
                    bigPicHolder = new BigPicHolder();
                    bigPicHolder.title = convertView.findViewById(R.id.title);
                    bigPicHolder.commentCount = convertView
                            .findViewById(R.id.comment);
                    bigPicHolder.readCount = convertView.findViewById(R.id.view);
                    bigPicHolder.content = convertView.findViewById(R.id.text);
                    bigPicHolder.source = convertView.findViewById(R.id.source);
                    bigPicHolder.picture = convertView.findViewById(R.id.bitmap);
                    bigPicHolder.viewIcon = convertView
                            .findViewById(R.id.view_img);
                    bigPicHolder.commentIcon = convertView
                            .findViewById(R.id.comment_img);
                    bigPicHolder.collectLayout = convertView
                            .findViewById(R.id.collect_layout);
                    bigPicHolder.collectIcon = convertView
                            .findViewById(R.id.collect_img);
                    bigPicHolder.collectCount = convertView
                            .findViewById(R.id.collect_num);
                    bigPicHolder.hotTag = convertView.findViewById(R.id.hot);
                    convertView.setTag(bigPicHolder);
                    break;
                case TYPE3:
                    convertView = LayoutInflater.from(ctx).inflate(
                            R.layout.item_with_small_pic, null, false);
                    smallPicHolder = new SmallPicHolder();
                    smallPicHolder.title = convertView.findViewById(R.id.title);
                    smallPicHolder.commentCount = convertView
                            .findViewById(R.id.comment);
                    smallPicHolder.readCount = convertView.findViewById(R.id.view);
                    smallPicHolder.content = convertView.findViewById(R.id.text);
                    smallPicHolder.source = convertView
                            .findViewById(R.id.source);
                    smallPicHolder.picture = convertView.findViewById(R.id.bitmap);
                    smallPicHolder.viewIcon = convertView
                            .findViewById(R.id.view_img);
                    smallPicHolder.commentIcon = convertView
                            .findViewById(R.id.comment_img);
                    smallPicHolder.collectLayout = convertView
                            .findViewById(R.id.collect_layout);
                    smallPicHolder.collectIcon = convertView
                            .findViewById(R.id.collect_img);
                    smallPicHolder.collectCount = convertView
                            .findViewById(R.id.collect_num);
                    smallPicHolder.hotTag = convertView.findViewById(R.id.hot);
                    convertView.setTag(smallPicHolder);
                    break;
                case TYPE4:
                    convertView = LayoutInflater.from(ctx).inflate(
                            R.layout.item_with_only_text, null, false);
                    onlyTextHolder = new OnlyTextHolder();
                    onlyTextHolder.title = convertView.findViewById(R.id.title);
                    onlyTextHolder.source = convertView
                            .findViewById(R.id.source);
                    onlyTextHolder.content = convertView.findViewById(R.id.text);
                    onlyTextHolder.commentCount = convertView
                            .findViewById(R.id.comment);
                    onlyTextHolder.readCount = convertView.findViewById(R.id.view);
                    onlyTextHolder.viewIcon = convertView
                            .findViewById(R.id.view_img);
                    onlyTextHolder.commentIcon = convertView
                            .findViewById(R.id.comment_img);
                    onlyTextHolder.collectLayout = convertView
                            .findViewById(R.id.collect_layout);
                    onlyTextHolder.collectIcon = convertView
                            .findViewById(R.id.collect_img);
                    onlyTextHolder.collectCount = convertView
                            .findViewById(R.id.collect_num);
                    onlyTextHolder.hotTag = convertView.findViewById(R.id.hot);
                    convertView.setTag(onlyTextHolder);
                    break;
                case TYPE5:
                    convertView = LayoutInflater.from(ctx).inflate(
                            R.layout.item_with_two_pic, null, false);
                    twoPicHolder = new TwoPicHolder();
                    twoPicHolder.title = convertView.findViewById(R.id.title);
                    twoPicHolder.commentCount = convertView
                            .findViewById(R.id.comment);
                    twoPicHolder.readCount = convertView.findViewById(R.id.view);
                    twoPicHolder.content = convertView.findViewById(R.id.text);
                    twoPicHolder.source = convertView.findViewById(R.id.source);
                    twoPicHolder.picture1 = convertView
                            .findViewById(R.id.bitmap1);
                    twoPicHolder.picture2 = convertView
                            .findViewById(R.id.bitmap2);
                    twoPicHolder.viewIcon = convertView
                            .findViewById(R.id.view_img);
                    twoPicHolder.commentIcon = convertView
                            .findViewById(R.id.comment_img);
                    twoPicHolder.collectLayout = convertView
                            .findViewById(R.id.collect_layout);
                    twoPicHolder.collectIcon = convertView
                            .findViewById(R.id.collect_img);
                    twoPicHolder.collectCount = convertView
                            .findViewById(R.id.collect_num);
                    twoPicHolder.hotTag = convertView.findViewById(R.id.hot);
                    convertView.setTag(twoPicHolder);
                    break;
                case TYPE6:
                    convertView = LayoutInflater.from(ctx).inflate(
                            R.layout.item_with_three_pic, null, false);
                    threePicHolder = new ThreePicHolder();
                    threePicHolder.title = convertView.findViewById(R.id.title);
                    threePicHolder.commentCount = convertView
                            .findViewById(R.id.comment);
                    threePicHolder.readCount = convertView.findViewById(R.id.view);
                    threePicHolder.content = convertView.findViewById(R.id.text);
                    threePicHolder.source = convertView.findViewById(R.id.source);
                    threePicHolder.picture1 = convertView
                            .findViewById(R.id.bitmap1);
                    threePicHolder.picture2 = convertView
                            .findViewById(R.id.bitmap2);
                    threePicHolder.picture3 = convertView
                            .findViewById(R.id.bitmap3);
                    threePicHolder.viewIcon = convertView
                            .findViewById(R.id.view_img);
                    threePicHolder.commentIcon = convertView
                            .findViewById(R.id.comment_img);
                    threePicHolder.collectLayout = convertView
                            .findViewById(R.id.collect_layout);
                    threePicHolder.collectIcon = convertView
                            .findViewById(R.id.collect_img);
                    threePicHolder.collectCount = convertView
                            .findViewById(R.id.collect_num);
                    threePicHolder.hotTag = convertView.findViewById(R.id.hot);
                    convertView.setTag(threePicHolder);
                    break;
                case TYPE7:
                    convertView = LayoutInflater.from(ctx).inflate(
                            R.layout.item_with_subject, null, false);
                    subjectHolder = new SubjectHolder();
                    subjectHolder.title = convertView.findViewById(R.id.title);
                    subjectHolder.content = convertView.findViewById(R.id.text);
                    subjectHolder.picture = convertView.findViewById(R.id.bitmap);
                    convertView.setTag(subjectHolder);
                    break;
            }

        } else {
            // ListView passes back only rows recycled from the same view type, so the tag is
            // always the holder class this type created, and the cast holds.
            switch (type) {
                case TYPE1:
                    videoHolder = (VideoHolder) convertView.getTag();
                    break;
                case TYPE2:
                    bigPicHolder = (BigPicHolder) convertView.getTag();
                    break;
                case TYPE3:
                    smallPicHolder = (SmallPicHolder) convertView.getTag();
                    break;
                case TYPE4:
                    onlyTextHolder = (OnlyTextHolder) convertView.getTag();
                    break;
                case TYPE5:
                    twoPicHolder = (TwoPicHolder) convertView.getTag();
                    break;
                case TYPE6:
                    threePicHolder = (ThreePicHolder) convertView.getTag();
                    break;
                case TYPE7:
                    subjectHolder = (SubjectHolder) convertView.getTag();
                    break;
            }
        }
        // Binding runs on both new and recycled rows. Every view whose state can differ between
        // items must be set in each branch, or a recycled row would keep its previous item's
        // values.
        switch (type) {
            case TYPE1:
                // Without a keyword, the title is prefixed with five tab characters. With a
                // keyword, the highlighted title gets no such prefix, so the indent appears only
                // on the plain path.
                if (TextUtils.isEmpty(light)) {
                    videoHolder.title.setText("\t\t\t\t\t"
                            + itemInfos.get(position).getTitle());
                    videoHolder.content.setText(itemInfos.get(position)
                            .getContent());
                } else {
                    videoHolder.title.setText(highLight(light, itemInfos.get(
                            position).getTitle()));
                    videoHolder.content.setText(highLight(light, itemInfos.get(
                            position).getContent()));
                }
                // Three cases: outside collection mode with getCountShow() equal to "1", the read
                // and comment counts are shown. In collection mode, the collect area is shown.
                // Otherwise the two counts are hidden but their icons stay visible.
                if (!isMyCollect
                        && "1".equals(itemInfos.get(position).getCountShow())) {
                    videoHolder.commentCount
                            .setVisibility(View.VISIBLE);
                    videoHolder.readCount.setVisibility(View.VISIBLE);
                    videoHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    videoHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                    videoHolder.readCount.setText(itemInfos.get(position)
                            .getRead());
                    videoHolder.commentCount.setText(itemInfos.get(position)
                            .getComment());
                } else if (isMyCollect) {
                    // The listener is rebuilt on every bind, so a recycled row always carries the
                    // position it currently shows rather than the one it had before.
                    videoHolder.collectLayout.setVisibility(View.VISIBLE);
                    videoHolder.collectCount.setText(itemInfos.get(position).getCollectCount());
                    videoHolder.collectLayout.setOnClickListener(new ChannelCancelClickListener(this, position));

                } else {
                    // Only the count texts are hidden here; both icons are still set visible.
                    videoHolder.commentCount.setVisibility(View.GONE);
                    videoHolder.readCount.setVisibility(View.GONE);
                    videoHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    videoHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                }
                // A null or empty duration shows "00:00". Otherwise the first three characters are
                // dropped, so a value like "00:03:25" shows as "03:25".
                if (TextUtils.isEmpty(itemInfos.get(position).getVideoTime())) {
                    videoHolder.duration.setText("00:00");
                } else {
                    videoHolder.duration.setText(itemInfos.get(position)
                            .getVideoTime().substring(3));
                }
                // The hot tag needs both conditions: channel "80" and the item's getZhiding()
                // equal to "1". In every other case it is set GONE, which clears it on recycled
                // rows.
                if ("80".equals(channelId)
                        && "1".equals(itemInfos.get(position).getZhiding())) {
                    videoHolder.hotTag.setVisibility(TextView.VISIBLE);
                } else {
                    videoHolder.hotTag.setVisibility(TextView.GONE);
                }
                // In channel "80", the source and time are joined directly with no separator, for
                // example source "abc" and time "10:00" give "abc10:00". Other channels show the
                // time only.
                if ("80".equals(channelId)) {
                    videoHolder.source.setText(itemInfos.get(position).getSource() + itemInfos.get(position).getTime());
                } else {
                    videoHolder.source.setText(itemInfos.get(position).getTime());
                }

                // The cover URL is getVideoImg(), not getPic(). Calling into() on a reused
                // ImageView makes Glide drop that view's earlier request, so a late image from a
                // previous item does not overwrite this one.
                Glide.with(ctx).load(itemInfos.get(position).getVideoImg())
                        .into(videoHolder.cover);
                break;
            case TYPE2:
                // Big-picture rows bind like video rows, but the plain title has no tab prefix and
                // there is no duration.
                if (TextUtils.isEmpty(light)) {
                    bigPicHolder.title.setText(itemInfos.get(position)
                            .getTitle());
                    bigPicHolder.content.setText(itemInfos.get(position)
                            .getContent());
                } else {
                    bigPicHolder.title.setText(highLight(light, itemInfos.get(
                            position).getTitle()));
                    bigPicHolder.content.setText(highLight(light, itemInfos
                            .get(position).getContent()));
                }
                if (!isMyCollect
                        && "1".equals(itemInfos.get(position).getCountShow())) {
                    bigPicHolder.commentCount
                            .setVisibility(View.VISIBLE);
                    bigPicHolder.readCount.setVisibility(View.VISIBLE);
                    bigPicHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    bigPicHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                    bigPicHolder.readCount.setText(itemInfos.get(position)
                            .getRead());
                    bigPicHolder.commentCount.setText(itemInfos.get(position)
                            .getComment());
                } else if (isMyCollect) {
                    bigPicHolder.collectLayout.setVisibility(View.VISIBLE);
                    bigPicHolder.collectCount.setText(itemInfos.get(position).getCollectCount());
                    bigPicHolder.collectLayout.setOnClickListener(new ChannelBigPicCancelClickListener(this,position));

                } else {
                    bigPicHolder.commentCount.setVisibility(View.GONE);
                    bigPicHolder.readCount.setVisibility(View.GONE);
                    bigPicHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    bigPicHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                }
                if ("80".equals(channelId)
                        && "1".equals(itemInfos.get(position).getZhiding())) {
                    bigPicHolder.hotTag.setVisibility(TextView.VISIBLE);
                } else {
                    bigPicHolder.hotTag.setVisibility(TextView.GONE);
                }
                if ("80".equals(channelId)) {
                    bigPicHolder.source.setText(itemInfos.get(position).getSource() + itemInfos.get(position).getTime());
                } else {
                    bigPicHolder.source.setText(itemInfos.get(position).getTime());
                }

                // getPic() is loaded here as a single URL; only the two- and three-picture layouts
                // split it on ";".
                Glide.with(ctx).load(itemInfos.get(position).getPic())
                        .into(bigPicHolder.picture);
                break;
            case TYPE3:
                // Small-picture rows bind exactly as big-picture rows and differ only in the
                // inflated layout.
                if (TextUtils.isEmpty(light)) {
                    smallPicHolder.title.setText(itemInfos.get(position)
                            .getTitle());
                    smallPicHolder.content.setText(itemInfos.get(position)
                            .getContent());
                } else {
                    smallPicHolder.title.setText(highLight(light, itemInfos
                            .get(position).getTitle()));
                    smallPicHolder.content.setText(highLight(light, itemInfos
                            .get(position).getContent()));
                }
                if (!isMyCollect
                        && "1".equals(itemInfos.get(position).getCountShow())) {
                    smallPicHolder.commentCount
                            .setVisibility(View.VISIBLE);
                    smallPicHolder.readCount.setVisibility(View.VISIBLE);
                    smallPicHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    smallPicHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                    smallPicHolder.readCount.setText(itemInfos.get(position)
                            .getRead());
                    smallPicHolder.commentCount.setText(itemInfos.get(position)
                            .getComment());
                } else if (isMyCollect) {
                    smallPicHolder.collectLayout.setVisibility(View.VISIBLE);
                    smallPicHolder.collectCount.setText(itemInfos.get(position).getCollectCount());
                    smallPicHolder.collectLayout.setOnClickListener(new ChannelSmallPicCancelClickListener(this, position));

                } else {
                    smallPicHolder.commentCount.setVisibility(View.GONE);
                    smallPicHolder.readCount.setVisibility(View.GONE);
                    smallPicHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    smallPicHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                }
                if ("80".equals(channelId)
                        && "1".equals(itemInfos.get(position).getZhiding())) {
                    smallPicHolder.hotTag.setVisibility(TextView.VISIBLE);
                } else {
                    smallPicHolder.hotTag.setVisibility(TextView.GONE);
                }
                if ("80".equals(channelId)) {
                    smallPicHolder.source.setText(itemInfos.get(position).getSource() + itemInfos.get(position).getTime());
                } else {
                    smallPicHolder.source.setText(itemInfos.get(position).getTime());
                }

                Glide.with(ctx).load(itemInfos.get(position).getPic())
                        .into(smallPicHolder.picture);
                break;
            case TYPE4:
                // Text-only rows run the same text, count, hot-tag and source steps but load no
                // images.
                if (TextUtils.isEmpty(light)) {
                    onlyTextHolder.title.setText(itemInfos.get(position)
                            .getTitle());
                    onlyTextHolder.content.setText(itemInfos.get(position)
                            .getContent());
                } else {
                    onlyTextHolder.title.setText(highLight(light, itemInfos
                            .get(position).getTitle()));
                    onlyTextHolder.content.setText(highLight(light, itemInfos
                            .get(position).getContent()));
                }
                if (!isMyCollect
                        && "1".equals(itemInfos.get(position).getCountShow())) {
                    onlyTextHolder.commentCount
                            .setVisibility(View.VISIBLE);
                    onlyTextHolder.readCount.setVisibility(View.VISIBLE);
                    onlyTextHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    onlyTextHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                    onlyTextHolder.readCount.setText(itemInfos.get(position)
                            .getRead());
                    onlyTextHolder.commentCount.setText(itemInfos.get(position)
                            .getComment());
                } else if (isMyCollect) {
                    onlyTextHolder.collectLayout.setVisibility(View.VISIBLE);
                    onlyTextHolder.collectCount.setText(itemInfos.get(position).getCollectCount());
                    onlyTextHolder.collectLayout.setOnClickListener(new ChannelOnlyTextCancelClickListener(this, position));

                } else {
                    onlyTextHolder.commentCount.setVisibility(View.GONE);
                    onlyTextHolder.readCount.setVisibility(View.GONE);
                    onlyTextHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    onlyTextHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                }
                if ("80".equals(channelId)
                        && "1".equals(itemInfos.get(position).getZhiding())) {
                    onlyTextHolder.hotTag.setVisibility(TextView.VISIBLE);
                } else {
                    onlyTextHolder.hotTag.setVisibility(TextView.GONE);
                }
                if ("80".equals(channelId)) {
                    onlyTextHolder.source.setText(itemInfos.get(position).getSource() + itemInfos.get(position).getTime());
                } else {
                    onlyTextHolder.source.setText(itemInfos.get(position).getTime());
                }

                break;
            case TYPE5:
                // Two-picture rows share the text, count, hot-tag and source steps with the other
                // article layouts.
                if (TextUtils.isEmpty(light)) {
                    twoPicHolder.title.setText(itemInfos.get(position)
                            .getTitle());
                    twoPicHolder.content.setText(itemInfos.get(position)
                            .getContent());
                } else {
                    twoPicHolder.title.setText(highLight(light, itemInfos
                            .get(position).getTitle()));
                    twoPicHolder.content.setText(highLight(light, itemInfos
                            .get(position).getContent()));
                }
                if (!isMyCollect
                        && "1".equals(itemInfos.get(position).getCountShow())) {
                    twoPicHolder.commentCount
                            .setVisibility(View.VISIBLE);
                    twoPicHolder.readCount.setVisibility(View.VISIBLE);
                    twoPicHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    twoPicHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                    twoPicHolder.readCount.setText(itemInfos.get(position)
                            .getRead());
                    twoPicHolder.commentCount.setText(itemInfos.get(position)
                            .getComment());
                } else if (isMyCollect) {
                    twoPicHolder.collectLayout.setVisibility(View.VISIBLE);
                    twoPicHolder.collectCount.setText(itemInfos.get(position).getCollectCount());
                    twoPicHolder.collectLayout.setOnClickListener(new ChannelTwoPicCancelClickListener(this, position));

                } else {
                    twoPicHolder.commentCount.setVisibility(View.GONE);
                    twoPicHolder.readCount.setVisibility(View.GONE);
                    twoPicHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    twoPicHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                }
                if ("80".equals(channelId)
                        && "1".equals(itemInfos.get(position).getZhiding())) {
                    twoPicHolder.hotTag.setVisibility(TextView.VISIBLE);
                } else {
                    twoPicHolder.hotTag.setVisibility(TextView.GONE);
                }
                if ("80".equals(channelId)) {
                    twoPicHolder.source.setText(itemInfos.get(position).getSource() + itemInfos.get(position).getTime());
                } else {
                    twoPicHolder.source.setText(itemInfos.get(position).getTime());
                }

                // getPic() holds image URLs separated by ";" and this layout reads the first two
                // entries. For example, "a.jpg;b.jpg" gives ss[0] = "a.jpg" and ss[1] = "b.jpg". A
                // missing entry is null, which Glide shows as an empty picture, and entries after
                // the second are ignored.
                String pics = itemInfos.get(position).getPic();
                // If getPic() is null, the empty array is padded to two nulls, so both pictures
                // load nothing instead of throwing. String.split drops trailing empty strings, so
                // "a.jpg;" yields only "a.jpg" and picture2 gets null.
                String[] ss = Arrays.copyOf(pics == null ? new String[0] : pics.split(";"), 2);
                Glide.with(ctx).load(ss[0]).into(twoPicHolder.picture1);
                Glide.with(ctx).load(ss[1]).into(twoPicHolder.picture2);
                break;
            case TYPE6:
                if (TextUtils.isEmpty(light)) {
                    threePicHolder.title.setText(itemInfos.get(position)
                            .getTitle());
                    threePicHolder.content.setText(itemInfos.get(position)
                            .getContent());
                } else {
                    threePicHolder.title.setText(highLight(light, itemInfos
                            .get(position).getTitle()));
                    threePicHolder.content.setText(highLight(light, itemInfos
                            .get(position).getContent()));
                }
                if (!isMyCollect
                        && "1".equals(itemInfos.get(position).getCountShow())) {
                    threePicHolder.commentCount
                            .setVisibility(View.VISIBLE);
                    threePicHolder.readCount.setVisibility(View.VISIBLE);
                    threePicHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    threePicHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                    threePicHolder.readCount.setText(itemInfos.get(position)
                            .getRead());
                    threePicHolder.commentCount.setText(itemInfos.get(position)
                            .getComment());
                } else if (isMyCollect) {
                    threePicHolder.collectLayout.setVisibility(View.VISIBLE);
                    threePicHolder.collectCount.setText(itemInfos.get(position).getCollectCount());
                    threePicHolder.collectLayout.setOnClickListener(new ChannelThreePicCancelClickListener(this, position));

                } else {
                    threePicHolder.commentCount.setVisibility(View.GONE);
                    threePicHolder.readCount.setVisibility(View.GONE);
                    threePicHolder.viewIcon.setVisibility(ImageView.VISIBLE);
                    threePicHolder.commentIcon.setVisibility(ImageView.VISIBLE);
                }
                if ("80".equals(channelId)
                        && "1".equals(itemInfos.get(position).getZhiding())) {
                    threePicHolder.hotTag.setVisibility(TextView.VISIBLE);
                } else {
                    threePicHolder.hotTag.setVisibility(TextView.GONE);
                }
                if ("80".equals(channelId)) {
                    threePicHolder.source.setText(itemInfos.get(position).getSource() + itemInfos.get(position).getTime());
                } else {
                    threePicHolder.source.setText(itemInfos.get(position).getTime());
                }

                // This reads the first three ";"-separated entries, for example "a.jpg;b.jpg;c.jpg";
                // a missing one is null. Entries after the third are ignored.
                String pics2 = itemInfos.get(position).getPic();
                // An inner empty entry survives the split: "a.jpg;;c.jpg" gives "a.jpg", "" and
                // "c.jpg", so picture2 is asked to load an empty string.
                String[] arr2 = Arrays.copyOf(pics2 == null ? new String[0] : pics2.split(";"), 3);
                Glide.with(ctx).load(arr2[0]).into(threePicHolder.picture1);
                Glide.with(ctx).load(arr2[1]).into(threePicHolder.picture2);
                Glide.with(ctx).load(arr2[2]).into(threePicHolder.picture3);

                break;
            case TYPE7:
                // Subject rows always get the five-tab prefix and ignore the highlight keyword.
                // They also have no counts, hot tag or collect control.
                subjectHolder.title.setText("\t\t\t\t\t"
                        + itemInfos.get(position).getTitle());
                subjectHolder.content.setText(itemInfos.get(position)
                        .getContent());
                Glide.with(ctx).load(itemInfos.get(position).getPic())
                        .into(subjectHolder.picture);
                break;
        }

        return convertView;
    }

    /**
     * Filled once when a video row is inflated and reused on every later bind of a recycled row.
     * Fields not set by the layout lookup stay null.
     */
    class VideoHolder {
        TextView title;
        TextView content;
        TextView commentCount;
        ImageView commentIcon;
        TextView readCount;
        ImageView viewIcon;
        TextView duration;
        TextView source;
        ImageView cover;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectCount;
        TextView hotTag;
    }

    /**
     * Same as the other article holders but with no image view, matching item_with_only_text.
     */
    class OnlyTextHolder {
        TextView title;
        TextView content;
        TextView commentCount;
        TextView source;
        ImageView commentIcon;
        TextView readCount;
        ImageView viewIcon;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectCount;
        TextView hotTag;
    }

    /**
     * Holds two picture slots filled from the first two ";"-separated entries of getPic().
     */
    class TwoPicHolder {
        TextView title;
        TextView content;
        TextView commentCount;
        ImageView commentIcon;
        TextView readCount;
        ImageView viewIcon;
        TextView source;
        ImageView picture1;
        ImageView picture2;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectCount;
        TextView hotTag;
    }

    /**
     * Holds three picture slots filled from the first three ";"-separated entries of getPic().
     */
    class ThreePicHolder {
        TextView title;
        TextView content;
        TextView commentCount;
        ImageView commentIcon;
        TextView readCount;
        ImageView viewIcon;
        TextView source;
        ImageView picture1;
        ImageView picture2;
        ImageView picture3;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectCount;
        TextView hotTag;
    }

    /**
     * Holds one picture loaded from getPic() as a whole; its lookups match the small-picture
     * holder.
     */
    class BigPicHolder {
        TextView title;
        TextView content;
        TextView commentCount;
        ImageView commentIcon;
        TextView readCount;
        ImageView viewIcon;
        TextView source;
        ImageView picture;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectCount;
        TextView hotTag;
    }

    /**
     * Same fields as the big-picture holder, read from item_with_small_pic.
     */
    class SmallPicHolder {
        TextView title;
        TextView content;
        TextView commentCount;
        ImageView commentIcon;
        TextView readCount;
        ImageView viewIcon;
        TextView source;
        ImageView picture;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectCount;
        TextView hotTag;
    }

    /**
     * Has only the picture, title and content views that the subject binding uses.
     */
    class SubjectHolder {
        ImageView picture;
        TextView title;
        TextView content;
    }

    /**
     * Takes effect on the next bind; rows already on screen keep their old hot tag and source text
     * until the list redraws.
     */
    public void setChannelId(String s) {
        channelId = s;
    }

    /**
     * Colors each literal occurrence of keyword in content and returns the styled text. Content
     * with no match comes back as unstyled text with the same characters.
     */
    private SpannableString highLight(String keyword, String content) {
        SpannableString spannableString = new SpannableString(content);
        // The keyword is quoted before compiling, so it is matched literally. Characters such
        // as "." or "(" match themselves.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword));
        // SpannableString is a CharSequence, so the matcher searches it directly, and the match
        // offsets line up with span offsets.
        Matcher matcher = pattern.matcher(spannableString);
        // Matches are found left to right without overlap and are case-sensitive. For example,
        // keyword "aa" in "aaaa" matches at 0 to 2 and 2 to 4, but in "aaa" it matches only once,
        // at 0 to 2.
        while (matcher.find()) {
            int start = matcher.start(), end = matcher.end();
            // Each match gets its own span, and the color is looked up from resources for every
            // match. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of a span would
            // not take its color.
            spannableString.setSpan(new ForegroundColorSpan(ctx.getResources()
                            .getColor(R.color.tablayout_indicator_color)), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 取消收藏
     */
    public void cancelCollect(int position) {
        // Missing token or uuid values default to an empty string, and the request is still sent
        // with those values.
        SharedPreferences sp = ctx.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String token = sp.getString("token", "");
        String uuid = sp.getString("uuid", "");
        // The endpoint is the base URL, the collect path and the JSON suffix joined as one string.
        String url = ApiUrls.baseUrl + ApiUrls.collectUrl + ApiUrls.jsonSuffix; //收藏接口请求
        Map<String, String> parmas = new HashMap<>();
        // The id must be read before the item is removed below; after removal, this position
        // refers to the next item or is out of range.
        parmas.put("id", itemInfos.get(position).getId());
        parmas.put("token", token);
        parmas.put("uuid", uuid);
        parmas.put("flag", "0");
        // The post is handed to ChannelDataCallback along with this adapter, and this method does
        // not wait for the reply; everything after this line runs at once.
        Http.post(url, parmas, new ChannelDataCallback(this));
        // The row is removed right away, before any server reply. Later rows move up one place:
        // removing position 2 of 5 makes the old rows 3 and 4 become 2 and 3.
        itemInfos.remove(position);
        // Redrawing rebinds visible rows, so their collect listeners are rebuilt with the shifted
        // positions. Without this, a listener could keep pointing at a stale position.
        notifyDataSetChanged();
        // The toast is shown whatever the outcome of the request.
        Toast.makeText(ctx, "取消收藏", Toast.LENGTH_SHORT).show();
    }


}
