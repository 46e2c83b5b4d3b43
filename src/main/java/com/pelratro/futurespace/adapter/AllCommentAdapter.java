/*
 * Feeds CommentUserInfo rows into a ListView, reusing each row's views through a CommentViewHolder
 * stored in the row's tag. getView fills a circle-cropped Glide avatar with a default head image,
 * plus the name, time, text and ups count. It then picks the praise icon from the stored uuid and
 * the item's isStar flag. The praise area of each row gets an AllCommentClickListener built with
 * this adapter and the row index. setUserInfos swaps the list without notifying, so the ListView
 * only sees the new list after notifyDataSetChanged is called.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.CommentUserInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class AllCommentAdapter extends BaseAdapter {
    private Context mContext;
    private List<CommentUserInfo> mUserInfos;
    /**
     * Package-private rather than private, so other classes in this package can read it directly;
     * getView does not read it.
     */
    OnItemViewListener mListener;

    public AllCommentAdapter(Context context, List<CommentUserInfo> userInfos){
        this.mContext = context;
        this.mUserInfos = userInfos;
    }

    public void setUserInfos(List<CommentUserInfo> userInfos) {
        this.mUserInfos = userInfos;
    }

    public void setListener(OnItemViewListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mUserInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return mUserInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are just positions, so an id follows the slot, not the comment, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CommentViewHolder commentViewHolder;

        // Views are inflated and looked up only for a fresh row; a recycled row gets its holder
        // back from the tag.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.lv_item_comment,null);
            commentViewHolder = new CommentViewHolder();
            commentViewHolder.userPhoto = (ImageView) view.findViewById(R.id.user_photo);
            commentViewHolder.userName = (TextView) view.findViewById(R.id.user_name);
            commentViewHolder.time = (TextView) view.findViewById(R.id.user_comment_time);
            commentViewHolder.commentText = (TextView) view.findViewById(R.id.user_comment);
            commentViewHolder.praiseCount = (TextView) view.findViewById(R.id.praise_tv);
            commentViewHolder.praiseIcon = (ImageView) view.findViewById(R.id.praise_iv);
            commentViewHolder.divider = view.findViewById(R.id.divider);
            // Captures the divider's background as inflated, so a row that was last and got the
            // white background can be restored when it is reused for another position.
            commentViewHolder.dividerBackground = commentViewHolder.divider.getBackground();
            commentViewHolder.praiseLayout = (LinearLayout) view.findViewById(R.id.praise_layout);

            view.setTag(commentViewHolder);
        } else {
            commentViewHolder = (CommentViewHolder) view.getTag();
        }



        // A new RequestOptions is built on every getView call. The same default head is shown
        // while loading, on load failure and when the photo source is null.
        RequestOptions options = new RequestOptions().circleCrop()
                .placeholder(R.mipmap.default_head)
                .error(R.mipmap.default_head)
                .fallback(R.mipmap.default_head);

        Glide.with(mContext).load(mUserInfos.get(i).getUserPhoto())
                .apply(options)
                .into(commentViewHolder.userPhoto);

        commentViewHolder.userName.setText(mUserInfos.get(i).getCommentUsername());
        commentViewHolder.time.setText(mUserInfos.get(i).getCommentTime());
        commentViewHolder.commentText.setText(mUserInfos.get(i).getCommentText());
        commentViewHolder.praiseCount.setText(mUserInfos.get(i).getUps());
        // The pressed icon appears only when the "userinfo" preferences hold a non-empty uuid and
        // isStar is exactly "1". With no uuid, or isStar null or any other value, the default icon
        // is set. Every branch sets an icon, so a recycled row never keeps the previous row's
        // praise state.
        if (!TextUtils.isEmpty(mContext.getSharedPreferences("userinfo",mContext.MODE_PRIVATE).getString("uuid",""))){
            if("1".equals(mUserInfos.get(i).getIsStar())){
                commentViewHolder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_comment_praise_pressed));
            } else {
                commentViewHolder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_comment_praise_default));
            }
        } else {
            commentViewHolder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_comment_praise_default));
        }

        // The last row gets a white divider background; other rows keep the layout's own background.
        if (i == mUserInfos.size()-1) {
            commentViewHolder.divider.setBackground(mContext.getResources().getDrawable(R.color.white));
        } else {
            commentViewHolder.divider.setBackground(commentViewHolder.dividerBackground);
        }

        // A new listener is made on every call so the recycled layout carries this row's index i,
        // not the one it was first created for.
        commentViewHolder.praiseLayout.setOnClickListener(new AllCommentClickListener(this,i));

        return view;
    }
    class CommentViewHolder {
        ImageView userPhoto;
        TextView userName;
        TextView time;
        TextView commentText;
        TextView praiseCount;
        ImageView praiseIcon;
        View divider;
        Drawable dividerBackground;
        LinearLayout praiseLayout;
    }
}
