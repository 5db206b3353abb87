/*
 * Binds one VideoModel per tile from a list that may be null, showing its name and the
 * preformatted length text. Selection is a single index kept in the adapter. A tap stores the
 * tapped position, rebinds all tiles so only that tile shows the selected icon, then passes the
 * position to the listener if one is set.
 */
package com.sytatec.recording.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.bean.VideoModel;

import java.util.List;

/**
 * SelectVideoActivity's grid of the device's videos (item_video): name and "mm:ss" length. A tap
 * picks the video, marks it (and unmarks the one picked before) and reports its position.
 */
public class VideoRecycleAdapter extends RecyclerView.Adapter<VideoRecycleAdapter.ViewHolder> {

    private Context context;
    private List<VideoModel> list;
    /**
     * Whether the tiles show the pick mark.
     */
    private boolean showSelect;
    /**
     * -1 matches no position, so no tile is marked until the first tap.
     */
    private int selected = -1;
    private ItemClickListener itemClickListener;

    public VideoRecycleAdapter(Context context, List<VideoModel> list, boolean showSelect) {
        this.context = context;
        this.list = list;
        this.showSelect = showSelect;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        VideoModel videoModel = list.get(position);
        holder.name.setText(videoModel.getName());
        holder.time.setText(videoModel.getTimeLong());
        // Hiding the mark only changes what is drawn; taps still update the selection and reach
        // the listener.
        holder.select.setVisibility(showSelect ? View.VISIBLE : View.GONE);
        // Set on every bind because holders are recycled; without the else branch a reused tile
        // would keep another tile's mark.
        holder.select.setImageResource(position == selected ? R.drawable.selected_icon22 : R.drawable.unselected_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position, which stays right after rows move, unlike
                // the position given to this bind.
                selected = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero tiles.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, time;
        ImageView select;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            time = itemView.findViewById(R.id.tv_time);
            select = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
