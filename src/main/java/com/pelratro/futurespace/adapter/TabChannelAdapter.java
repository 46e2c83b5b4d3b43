/*
 * Binds a list of ItemInfo entries to RecyclerView rows, choosing one of six row layouts from each
 * entry's type string. getItemViewType maps types "1" to "6" onto view types 0 to 5.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder switches on the
 * same view type to cast the holder and fill its texts and Glide images. Every bound row view gets
 * a click listener built from this adapter and the row's position. The list is kept by reference,
 * and setItemInfos replaces it.
 */
package com.pelratro.futurespace.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.ItemInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.Arrays;
import java.util.List;

public class TabChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Provides the LayoutInflater for new rows and serves as the Glide request scope for every
     * image load.
     */
    private Context mContext;
    /**
     * Backing list; getItemCount and every bind read it directly, so it must be non-null once the
     * RecyclerView asks for items.
     */
    private List<ItemInfo> mItemInfos;
    /**
     * View type ids that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * test. TYPE1 is 0, which is also the base class default, so any unmatched item falls back to
     * the video row.
     */
    private final int TYPE1 = 0;
    private final int TYPE2 = 1;
    private final int TYPE3 = 2;
    private final int TYPE4 = 3;
    private final int TYPE5 = 4;
    private final int TYPE6 = 5;
    /**
     * Package-private and only stored in this class; setItemClickListener overwrites any earlier
     * value and accepts null.
     */
    OnItemViewListener mItemClickListener;

    public TabChannelAdapter(Context context, List<ItemInfo> itemInfos) {
        mContext = context;
        mItemInfos = itemInfos;
    }

    public void setItemClickListener(OnItemViewListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Swaps in a new list without calling any notify method, so rows already on screen keep their
     * old content until the caller notifies the adapter.
     */
    public void setItemInfos(List<ItemInfo> itemInfos) {
        mItemInfos = itemInfos;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so the RecyclerView then makes no bind or view-type
        // calls.
        return mItemInfos.size();
    }

    /**
     * Turns a view type from getItemViewType into a holder built on that type's layout; for
     * example, type 4 (TYPE5) inflates item_with_two_pic into a TwoPicViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only for a view type outside 0 to 5, which getItemViewType never returns, so
        // one branch below always assigns it.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE1) {
            // Rows are inflated without a parent; the RecyclerView attaches the returned holder's
            // itemView itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_with_video, null);
            holder = new VideoViewHolder(view);
        } else if (viewType == TYPE2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_with_big_pic, null);
            holder = new BigPicViewHolder(view);
        } else if (viewType == TYPE3) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_with_small_pic, null);
            holder = new SmallPicViewHolder(view);
        } else if (viewType == TYPE4) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_with_only_text, null);
            holder = new OnlyTextViewHolder(view);
        } else if (viewType == TYPE5) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_with_two_pic, null);
            holder = new TwoPicViewHolder(view);
        } else if (viewType == TYPE6) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_with_three_pic, null);
            holder = new ThreePicViewHolder(view);
        }
        return holder;
    }

    /**
     * Fills a holder with the item at position i. It runs again whenever a recycled holder is
     * reused for another item, so every field that varies by item is set here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int i) {
        // A new listener is attached on each bind and replaces the one left from the holder's
        // previous item, so a click carries the position this item was bound at.
        viewHolder.itemView.setOnClickListener(new TabChannelClickListener(this, i));
        // Recomputed from the same item, so it equals the viewType this holder was created with,
        // and the casts in each case succeed.
        switch (getItemViewType(i)) {
            case TYPE1:
                VideoViewHolder holder = (VideoViewHolder) viewHolder;
                // Title and content are written on every bind so a recycled holder never keeps
                // text from its earlier item.
                holder.title.setText(mItemInfos.get(i).getTitle());
                holder.content.setText(mItemInfos.get(i).getContent());
                // Read and comment counts are filled in only when countShow is exactly "1". Any
                // other value, null included, hides the two count texts and sets the two icons visible.
                if ("1".equals(mItemInfos.get(i).getCountShow())) {
                    holder.commentText.setVisibility(View.VISIBLE);
                    holder.viewText.setVisibility(View.VISIBLE);
                    holder.viewIcon.setVisibility(View.VISIBLE);
                    holder.commentIcon.setVisibility(View.VISIBLE);
                    holder.viewText.setText(mItemInfos.get(i).getRead());
                    holder.commentText.setText(mItemInfos.get(i).getComment());
                } else {
                    // Both branches set all four visibilities because a recycled holder may still
                    // hold the state left by an item with the other countShow value. The count
                    // texts are not rewritten here, but they are GONE, so no stale number shows.
                    holder.commentText.setVisibility(View.GONE);
                    holder.viewText.setVisibility(View.GONE);
                    holder.viewIcon.setVisibility(View.VISIBLE);
                    holder.commentIcon.setVisibility(View.VISIBLE);
                }
                // A non-empty videoTime loses its first three characters, so "00:04:25" shows
                // "04:25"; null or empty shows "00:00". A non-empty value needs at least three
                // characters, or substring(3) throws.
                holder.duration.setText(TextUtils.isEmpty(mItemInfos.get(i).getVideoTime())?"00:00":
                                mItemInfos.get(i).getVideoTime().substring(3));
                // Joins source and time with one space, so "Daily" and "10:30" give "Daily 10:30".
                // String concatenation turns a null field into the text "null".
                holder.source.setText(mItemInfos.get(i).getSource() + " " + mItemInfos.get(i).getTime());
                // Glide ties the request to mContext's lifecycle and cancels any earlier load into
                // the same ImageView, so a recycled row doesn't end up with the previous item's
                // cover.
                Glide.with(mContext)
                        .load(mItemInfos.get(i).getVideoImg())
                        .into(holder.coverImage);
                break;
            case TYPE2:
                BigPicViewHolder holder2 = (BigPicViewHolder) viewHolder;
                holder2.title.setText(mItemInfos.get(i).getTitle());
                holder2.content.setText(mItemInfos.get(i).getContent());
                if ("1".equals(mItemInfos.get(i).getCountShow())) {
                    holder2.commentText.setVisibility(View.VISIBLE);
                    holder2.viewText.setVisibility(View.VISIBLE);
                    holder2.viewIcon.setVisibility(View.VISIBLE);
                    holder2.commentIcon.setVisibility(View.VISIBLE);
                    holder2.viewText.setText(mItemInfos.get(i).getRead());
                    holder2.commentText.setText(mItemInfos.get(i).getComment());
                } else {
                    holder2.commentText.setVisibility(View.GONE);
                    holder2.viewText.setVisibility(View.GONE);
                    holder2.viewIcon.setVisibility(View.VISIBLE);
                    holder2.commentIcon.setVisibility(View.VISIBLE);
                }
                holder2.source.setText(mItemInfos.get(i).getSource() + " " + mItemInfos.get(i).getTime());
                // Big and small picture rows load the whole getPic() string as one URL, without
                // the ";" split that the two- and three-picture rows apply.
                Glide.with(mContext)
                        .load(mItemInfos.get(i).getPic())
                        .into(holder2.picture);
                break;
            case TYPE3:
                // Bound field by field like the big picture case; only the layout inflated in
                // onCreateViewHolder differs between the two.
                SmallPicViewHolder holder3 = (SmallPicViewHolder) viewHolder;
                holder3.title.setText(mItemInfos.get(i).getTitle());
                holder3.content.setText(mItemInfos.get(i).getContent());
                if ("1".equals(mItemInfos.get(i).getCountShow())) {
                    holder3.commentText.setVisibility(View.VISIBLE);
                    holder3.viewText.setVisibility(View.VISIBLE);
                    holder3.viewIcon.setVisibility(View.VISIBLE);
                    holder3.commentIcon.setVisibility(View.VISIBLE);
                    holder3.viewText.setText(mItemInfos.get(i).getRead());
                    holder3.commentText.setText(mItemInfos.get(i).getComment());
                } else {
                    holder3.commentText.setVisibility(View.GONE);
                    holder3.viewText.setVisibility(View.GONE);
                    holder3.viewIcon.setVisibility(View.VISIBLE);
                    holder3.commentIcon.setVisibility(View.VISIBLE);
                }
                holder3.source.setText(mItemInfos.get(i).getSource() + " " + mItemInfos.get(i).getTime());
                Glide.with(mContext)
                        .load(mItemInfos.get(i).getPic())
                        .into(holder3.picture);
                break;
            case TYPE4:
                // The text-only row has no image view, so it binds only texts and count
                // visibilities and starts no Glide request.
                OnlyTextViewHolder holder4 = (OnlyTextViewHolder) viewHolder;
                holder4.title.setText(mItemInfos.get(i).getTitle());
                holder4.content.setText(mItemInfos.get(i).getContent());
                if ("1".equals(mItemInfos.get(i).getCountShow())) {
                    holder4.commentText.setVisibility(View.VISIBLE);
                    holder4.viewText.setVisibility(View.VISIBLE);
                    holder4.viewIcon.setVisibility(View.VISIBLE);
                    holder4.commentIcon.setVisibility(View.VISIBLE);
                    holder4.viewText.setText(mItemInfos.get(i).getRead());
                    holder4.commentText.setText(mItemInfos.get(i).getComment());
                } else {
                    holder4.commentText.setVisibility(View.GONE);
                    holder4.viewText.setVisibility(View.GONE);
                    holder4.viewIcon.setVisibility(View.VISIBLE);
                    holder4.commentIcon.setVisibility(View.VISIBLE);
                }
                holder4.source.setText(mItemInfos.get(i).getSource() + " " + mItemInfos.get(i).getTime());
                break;
            case TYPE5:
                TwoPicViewHolder holder5 = (TwoPicViewHolder) viewHolder;
                holder5.title.setText(mItemInfos.get(i).getTitle());
                holder5.content.setText(mItemInfos.get(i).getContent());
                if ("1".equals(mItemInfos.get(i).getCountShow())) {
                    holder5.commentText.setVisibility(View.VISIBLE);
                    holder5.viewText.setVisibility(View.VISIBLE);
                    holder5.viewIcon.setVisibility(View.VISIBLE);
                    holder5.commentIcon.setVisibility(View.VISIBLE);
                    holder5.viewText.setText(mItemInfos.get(i).getRead());
                    holder5.commentText.setText(mItemInfos.get(i).getComment());
                } else {
                    holder5.commentText.setVisibility(View.GONE);
                    holder5.viewText.setVisibility(View.GONE);
                    holder5.viewIcon.setVisibility(View.VISIBLE);
                    holder5.commentIcon.setVisibility(View.VISIBLE);
                }
                holder5.source.setText(mItemInfos.get(i).getSource() + " " + mItemInfos.get(i).getTime());
                // getPic() holds image URLs separated by ";", and this row reads two of them. For
                // example, "a.jpg;b.jpg" gives two entries; a missing one is null, an empty picture.
                String pics = mItemInfos.get(i).getPic();
                // Extra URLs past the second are dropped, so "a;b;c" keeps a and b, and a null
                // getPic() yields two nulls; either way both indexes below are in range.
                String[] bitmapUrls = Arrays.copyOf(pics == null ? new String[0] : pics.split(";"), 2);
                // Each picture is a separate Glide request into its own view, so one failed URL
                // does not stop the other from loading.
                Glide.with(mContext)
                        .load(bitmapUrls[0])
                        .into(holder5.firstBitmap);
                Glide.with(mContext)
                        .load(bitmapUrls[1])
                        .into(holder5.secondBitmap);
                break;
            case TYPE6:
                ThreePicViewHolder holder6 = (ThreePicViewHolder) viewHolder;
                holder6.title.setText(mItemInfos.get(i).getTitle());
                holder6.content.setText(mItemInfos.get(i).getContent());
                if ("1".equals(mItemInfos.get(i).getCountShow())) {
                    holder6.commentText.setVisibility(View.VISIBLE);
                    holder6.viewText.setVisibility(View.VISIBLE);
                    holder6.viewIcon.setVisibility(View.VISIBLE);
                    holder6.commentIcon.setVisibility(View.VISIBLE);
                    holder6.viewText.setText(mItemInfos.get(i).getRead());
                    holder6.commentText.setText(mItemInfos.get(i).getComment());
                } else {
                    holder6.commentText.setVisibility(View.GONE);
                    holder6.viewText.setVisibility(View.GONE);
                    holder6.viewIcon.setVisibility(View.VISIBLE);
                    holder6.commentIcon.setVisibility(View.VISIBLE);
                }
                holder6.source.setText(mItemInfos.get(i).getSource() + " " + mItemInfos.get(i).getTime());
                String pics2 = mItemInfos.get(i).getPic();
                // Same split-and-pad scheme with three slots. split drops trailing empty strings,
                // so "a;;" gives only "a", and slots 1 and 2 become null.
                String[] bitmapUrls2 = Arrays.copyOf(pics2 == null ? new String[0] : pics2.split(";"), 3);
                Glide.with(mContext)
                        .load(bitmapUrls2[0])
                        .into(holder6.firstBitmap);
                Glide.with(mContext)
                        .load(bitmapUrls2[1])
                        .into(holder6.secondBitmap);
                // The third slot is filled only when getPic() has at least three
                // non-empty-trailing parts; otherwise null is loaded here.
                Glide.with(mContext)
                        .load(bitmapUrls2[2])
                        .into(holder6.thirdBitmap);
                break;
        }
    }

    /**
     * The RecyclerView calls this before creating or binding a holder. For example, type "5"
     * yields TYPE5 (4), which picks item_with_two_pic and the two-picture bind.
     */
    @Override
    public int getItemViewType(int position) {
        // A null or empty list falls through to the base class value 0, the video row type.
        if (mItemInfos != null && mItemInfos.size() != 0) {
            // getType() must be non-null because equals is called on it. A string outside "1" to
            // "6", such as "7" or " 1", matches no branch and also falls through to 0, the video
            // row.
            if (mItemInfos.get(position).getType().equals("1")) {
                return TYPE1;
            } else if (mItemInfos.get(position).getType().equals("2")) {
                return TYPE2;
            } else if (mItemInfos.get(position).getType().equals("3")) {
                return TYPE3;
            } else if (mItemInfos.get(position).getType().equals("4")) {
                return TYPE4;
            } else if (mItemInfos.get(position).getType().equals("5")) {
                return TYPE5;
            } else if (mItemInfos.get(position).getType().equals("6")) {
                return TYPE6;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. Child views are looked up once
     * here, so binding never searches the layout again.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView viewText;
        TextView commentText;
        ImageView viewIcon;
        ImageView commentIcon;
        TextView source;
        TextView duration;
        ImageView coverImage;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectNum;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            // The layouts share ids (title, text, comment, view, source), so every holder uses the
            // same lookups; content comes from R.id.text and viewText from R.id.view.
            title = (TextView) itemView.findViewById(R.id.title);
            commentText = (TextView) itemView.findViewById(R.id.comment);
            viewText = (TextView) itemView.findViewById(R.id.view);
            content = (TextView) itemView.findViewById(R.id.text);
            source = (TextView) itemView.findViewById(R.id.source);
            duration = (TextView) itemView.findViewById(R.id.duration);
            // The cover sits under R.id.bitmap, the same id the single-picture holders read.
            coverImage = (ImageView) itemView.findViewById(R.id.bitmap);
            viewIcon = (ImageView) itemView.findViewById(R.id.view_img);
            commentIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            collectLayout = (RelativeLayout) itemView.findViewById(R.id.collect_layout);
            collectIcon = (ImageView) itemView.findViewById(R.id.collect_img);
            collectNum = (TextView) itemView.findViewById(R.id.collect_num);
        }
    }

    /**
     * Same fields as the video holder except duration, with the image named picture.
     */
    class BigPicViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView commentText;
        TextView viewText;
        TextView content;
        TextView source;
        ImageView picture;
        ImageView viewIcon;
        ImageView commentIcon;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectNum;

        public BigPicViewHolder(@NonNull View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            commentText = (TextView) itemView.findViewById(R.id.comment);
            viewText = (TextView) itemView.findViewById(R.id.view);
            content = (TextView) itemView.findViewById(R.id.text);
            source = (TextView) itemView.findViewById(R.id.source);
            picture = (ImageView) itemView.findViewById(R.id.bitmap);
            viewIcon = (ImageView) itemView.findViewById(R.id.view_img);
            commentIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            collectLayout = (RelativeLayout) itemView.findViewById(R.id.collect_layout);
            collectIcon = (ImageView) itemView.findViewById(R.id.collect_img);
            collectNum = (TextView) itemView.findViewById(R.id.collect_num);
        }
    }

    /**
     * Field for field the same as BigPicViewHolder; the two differ only in the layout they are
     * built from.
     */
    class SmallPicViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView commentText;
        TextView viewText;
        TextView content;
        TextView source;
        ImageView picture;
        ImageView viewIcon;
        ImageView commentIcon;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectNum;

        public SmallPicViewHolder(@NonNull View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            commentText = (TextView) itemView.findViewById(R.id.comment);
            viewText = (TextView) itemView.findViewById(R.id.view);
            content = (TextView) itemView.findViewById(R.id.text);
            source = (TextView) itemView.findViewById(R.id.source);
            picture = (ImageView) itemView.findViewById(R.id.bitmap);
            viewIcon = (ImageView) itemView.findViewById(R.id.view_img);
            commentIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            collectLayout = (RelativeLayout) itemView.findViewById(R.id.collect_layout);
            collectIcon = (ImageView) itemView.findViewById(R.id.collect_img);
            collectNum = (TextView) itemView.findViewById(R.id.collect_num);
        }
    }

    /**
     * Has no image field, matching the text-only bind, which loads no picture.
     */
    class OnlyTextViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView viewText;
        TextView commentText;
        ImageView viewIcon;
        ImageView commentIcon;
        TextView source;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectNum;

        public OnlyTextViewHolder(@NonNull View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title);
            source = (TextView) itemView.findViewById(R.id.source);
            content = (TextView) itemView.findViewById(R.id.text);
            commentText = (TextView) itemView.findViewById(R.id.comment);
            viewText = (TextView) itemView.findViewById(R.id.view);
            viewIcon = (ImageView) itemView.findViewById(R.id.view_img);
            commentIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            collectLayout = (RelativeLayout) itemView.findViewById(R.id.collect_layout);
            collectIcon = (ImageView) itemView.findViewById(R.id.collect_img);
            collectNum = (TextView) itemView.findViewById(R.id.collect_num);
        }
    }

    /**
     * Two image views, under R.id.bitmap1 and R.id.bitmap2, receive the first two split URLs.
     */
    class TwoPicViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView commentText;
        TextView viewText;
        TextView content;
        TextView source;
        ImageView firstBitmap;
        ImageView secondBitmap;
        ImageView viewIcon;
        ImageView commentIcon;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectNum;

        public TwoPicViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            commentText = (TextView) itemView.findViewById(R.id.comment);
            viewText = (TextView) itemView.findViewById(R.id.view);
            content = (TextView) itemView.findViewById(R.id.text);
            source = (TextView) itemView.findViewById(R.id.source);
            firstBitmap = (ImageView) itemView.findViewById(R.id.bitmap1);
            secondBitmap = (ImageView) itemView.findViewById(R.id.bitmap2);
            viewIcon = (ImageView) itemView.findViewById(R.id.view_img);
            commentIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            collectLayout = (RelativeLayout) itemView.findViewById(R.id.collect_layout);
            collectIcon = (ImageView) itemView.findViewById(R.id.collect_img);
            collectNum = (TextView) itemView.findViewById(R.id.collect_num);
        }
    }

     /**
      * Adds R.id.bitmap3 for the third split URL. findViewById returns null if the inflated layout
      * lacks any of these ids.
      */
     class ThreePicViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView commentText;
        TextView viewText;
        TextView content;
        TextView source;
        ImageView firstBitmap;
        ImageView secondBitmap;
        ImageView thirdBitmap;
        ImageView viewIcon;
        ImageView commentIcon;
        RelativeLayout collectLayout;
        ImageView collectIcon;
        TextView collectNum;

        public ThreePicViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            commentText = (TextView) itemView.findViewById(R.id.comment);
            viewText = (TextView) itemView.findViewById(R.id.view);
            content = (TextView) itemView.findViewById(R.id.text);
            source = (TextView) itemView.findViewById(R.id.source);
            firstBitmap = (ImageView) itemView.findViewById(R.id.bitmap1);
            secondBitmap = (ImageView) itemView.findViewById(R.id.bitmap2);
            thirdBitmap = (ImageView) itemView.findViewById(R.id.bitmap3);
            viewIcon = (ImageView) itemView.findViewById(R.id.view_img);
            commentIcon = (ImageView) itemView.findViewById(R.id.comment_img);
            collectLayout = (RelativeLayout) itemView.findViewById(R.id.collect_layout);
            collectIcon = (ImageView) itemView.findViewById(R.id.collect_img);
            collectNum = (TextView) itemView.findViewById(R.id.collect_num);
        }
    }
}
