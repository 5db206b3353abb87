/*
 * Binds one FileModel per row, showing its name, size and duration text as already formatted. The
 * five action buttons share one listener that tells them apart by view identity and reports the
 * holder's current position. setNewData swaps the whole list and refreshes every row. The fields
 * and the holder are open to subclasses; RLVVideoAdapter2 runs this binding first and then
 * overwrites the time text and two button labels.
 */
package com.sytatec.recording.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.bean.FileModel;

import java.util.List;

/**
 * Rows of MyActivity's video tab (item_file): name, size and duration, and the play, share, cut,
 * rename and delete buttons, each reported with the row's position.
 */
public class RLVVideoAdapter extends RecyclerView.Adapter<RLVVideoAdapter.ViewHolder> {

    protected Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    protected List<FileModel> list;
    private OnVideoClickListener onVideoClickListener;

    public RLVVideoAdapter(Context context, List<FileModel> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the given list object and redraws all rows, so later changes made to that list need
     * another refresh.
     */
    public void setNewData(List<FileModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        FileModel fileModel = list.get(position);
        holder.name.setText(fileModel.getName());
        holder.size.setText(fileModel.getSize());
        holder.time.setText(fileModel.getTime());

        // One listener serves all five buttons of the row; it is created on each bind so that it
        // captures this holder.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after binding still gets later taps, and
                // taps with none set do nothing.
                if (onVideoClickListener == null) {
                    return;
                }
                int pos = holder.getAdapterPosition();
                if (v == holder.play) {
                    onVideoClickListener.onVideoOnClick(pos);
                } else if (v == holder.share) {
                    onVideoClickListener.onVideoShareOnClick(pos);
                } else if (v == holder.cut) {
                    onVideoClickListener.onVideoCutOnClick(pos);
                } else if (v == holder.rename) {
                    onVideoClickListener.onVideoRenameOnClick(pos);
                } else {
                    onVideoClickListener.onVideoDeleteOnClick(pos);
                }
            }
        };
        holder.play.setOnClickListener(clickListener);
        holder.share.setOnClickListener(clickListener);
        holder.cut.setOnClickListener(clickListener);
        holder.rename.setOnClickListener(clickListener);
        holder.delete.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Public so that subclasses such as RLVVideoAdapter2 can reach the views in their own
     * onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, size, time, play, share, cut, rename, delete;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            size = itemView.findViewById(R.id.tv_size);
            time = itemView.findViewById(R.id.tv_time);
            play = itemView.findViewById(R.id.tv_play);
            share = itemView.findViewById(R.id.tv_share);
            cut = itemView.findViewById(R.id.tv_cut);
            rename = itemView.findViewById(R.id.tv_rename);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }

    public interface OnVideoClickListener {
        void onVideoOnClick(int position);

        void onVideoShareOnClick(int position);

        void onVideoCutOnClick(int position);

        void onVideoRenameOnClick(int position);

        void onVideoDeleteOnClick(int position);
    }
}
