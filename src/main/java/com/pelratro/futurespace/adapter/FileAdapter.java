/*
 * Shows FileInfo items in a RecyclerView, one text row per file labelled with a fixed prefix
 * followed by the file name. A FileClickListener is attached to each row once, when its holder is
 * created. It is built with only this adapter, so no position is handed to it here. setListener
 * stores an OnItemViewListener in a package-visible field.
 */
package com.pelratro.futurespace.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.bean.FileInfo;
import com.pelratro.futurespace.model.OnItemViewListener;

import java.util.List;

public class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
    private List<FileInfo> mInfos;
    private Context ctx;
    /**
     * Package-private so classes in this package can read it directly; nothing in this class calls
     * it.
     */
    OnItemViewListener mListener;

    public FileAdapter(Context ctx, List<FileInfo> infos){
        this.ctx = ctx;
        this.mInfos = infos;
    }

    public void setListener(OnItemViewListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FileViewHolder viewHolder = new FileViewHolder(LayoutInflater.from(ctx).inflate(R.layout.item_file_download,null));
        // Attached at creation rather than in onBindViewHolder, so the same listener object stays
        // with the holder as it is rebound to other positions.
        viewHolder.itemView.setOnClickListener(new FileClickListener(this));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        // The label is rebuilt on each bind from the fixed prefix and the item's file name, so a
        // recycled holder never shows the previous file.
        holder.downloadFile.setText("附件下载：" + mInfos.get(position).getFileName());

    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    class FileViewHolder extends RecyclerView.ViewHolder {
        TextView downloadFile;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            downloadFile = (TextView) itemView.findViewById(R.id.download_file);
        }
    }
}
