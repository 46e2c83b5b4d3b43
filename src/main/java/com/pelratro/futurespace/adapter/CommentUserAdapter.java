/*
 * Drives the comment row layout through a RecyclerView: each CommentUserInfo becomes a row with a
 * circular avatar, name, time, text, ups count, praise icon and divider. View lookups happen once
 * in the CommentUserViewHolder constructor, and onBindViewHolder refreshes every field on each
 * bind. setList swaps the data and calls notifyDataSetChanged, so the whole list rebinds. Each
 * bind gives the praise area a new CommentUserLikeListener with this adapter and the position. The
 * OnItemViewListener from setListener sits in a package-visible field that onBindViewHolder does
 * not read.
 */
package com.pelratro.futurespace.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.CommentUserInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class CommentUserAdapter extends RecyclerView.Adapter<CommentUserAdapter.CommentUserViewHolder> {
    Context mContext;
    List<CommentUserInfo> mList;
    OnItemViewListener mListener;
    private static final String TAG = "CommentUserAdapter";

    public CommentUserAdapter(Context context, List<CommentUserInfo> list){
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Keeps the passed list by reference and rebinds everything; later changes to that list show
     * up once a notify is issued.
     */
    public void setList(List<CommentUserInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setListener(OnItemViewListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public CommentUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentUserViewHolder(LayoutInflater.from(mContext).inflate(R.layout.lv_item_comment,null));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentUserViewHolder holder, @SuppressLint("RecyclerView") final int position) {


        // One default head serves as placeholder, error and null-source image.
        RequestOptions options = new RequestOptions().circleCrop()
                .placeholder(R.mipmap.default_head)
                .error(R.mipmap.default_head)
                .fallback(R.mipmap.default_head);

        Glide.with(mContext).load(mList.get(position).getUserPhoto())
                .apply(options)
                .into(holder.userPhoto);

        holder.userName.setText(mList.get(position).getCommentUsername());
        holder.time.setText(mList.get(position).getCommentTime());
        holder.commentText.setText(mList.get(position).getCommentText());
        holder.praiseCount.setText(mList.get(position).getUps());
        // The pressed icon appears only when a non-empty uuid is stored under "userinfo" and
        // isStar equals "1". No uuid, a null isStar or any other value falls back to the default
        // icon. Each path sets an icon, so recycled holders never keep a prior row's praise state.
        if (!TextUtils.isEmpty(mContext.getSharedPreferences("userinfo",mContext.MODE_PRIVATE).getString("uuid",""))){
            String isStar = mList.get(position).getIsStar();

            if(isStar!=null ){
                if("1".equals(isStar)){
                    holder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_comment_praise_pressed));
                } else {
                    holder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_comment_praise_default));
                }
            } else {
                holder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_comment_praise_default));
            }
        } else {
            holder.praiseIcon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_comment_praise_default));
        }



        // The final row gets a white divider, and the others get back the background captured at
        // inflation; this is needed because holders move between positions.
        if(position == mList.size()-1){
            holder.divider.setBackground(mContext.getResources().getDrawable(R.color.white));
        } else {
            holder.divider.setBackground(holder.dividerBackground);
        }

        holder.praiseLayout.setOnClickListener(new CommentUserLikeListener(this,position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class CommentUserViewHolder extends RecyclerView.ViewHolder {
        ImageView userPhoto;
        TextView userName;
        TextView time;
        TextView commentText;
        TextView praiseCount;
        ImageView praiseIcon;
        View divider;
        LinearLayout praiseLayout;
        Drawable dividerBackground;

        public CommentUserViewHolder(@NonNull View itemView) {
            super(itemView);
            userPhoto = (ImageView) itemView.findViewById(R.id.user_photo);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            time = (TextView) itemView.findViewById(R.id.user_comment_time);
            commentText = (TextView) itemView.findViewById(R.id.user_comment);
            praiseCount = (TextView) itemView.findViewById(R.id.praise_tv);
            praiseIcon = (ImageView) itemView.findViewById(R.id.praise_iv);
            divider = itemView.findViewById(R.id.divider);
            // Saved before any bind changes it, so it stays the layout's own divider background
            // for restoring non-final rows.
            dividerBackground = divider.getBackground();
            praiseLayout = (LinearLayout) itemView.findViewById(R.id.praise_layout);
        }
    }
}
