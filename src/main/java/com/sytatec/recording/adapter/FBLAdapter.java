/*
 * Shows one row per resolution by reading three parallel lists at the same index. Only the
 * resolution list's length sets the row count, so the size and percentage lists must be at least
 * as long. A tap stores the row as selected and rebinds every row, so only that row shows the
 * selected icon. It then calls the listener, if one is set, with the new index.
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
import com.sytatec.recording.util.Rxutil;

import java.util.List;

/**
 * CompressActivity's resolutions (item_fbl): the height, the estimated size (given in KB) and the
 * percentage saved; the picked row is marked and a tap picks a row and reports its position.
 */
public class FBLAdapter extends RecyclerView.Adapter<FBLAdapter.ViewHolder> {

    private Context context;
    private List<Integer> resolvingPowerList;
    private List<Integer> sizeList;
    private List<Integer> percentageList;
    /**
     * Index of the marked row, given by the caller; a value outside 0 to size-1 marks no row until
     * a tap.
     */
    private int selected;
    private ItemClickListener itemClickListener;

    public FBLAdapter(Context context, List<Integer> resolvingPowerList, List<Integer> sizeList,
                      List<Integer> percentageList, int selected) {
        this.context = context;
        this.resolvingPowerList = resolvingPowerList;
        this.sizeList = sizeList;
        this.percentageList = percentageList;
        this.selected = selected;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fbl, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.fbl.setText(resolvingPowerList.get(position) + "P");
        // Multiplying by the long 1024L turns the KB value into bytes in long arithmetic: 2048 KB
        // passes 2,097,152, and 3,000,000 KB passes 3,072,000,000, which would overflow an int.
        holder.size.setText("约" + Rxutil.showFileSize(sizeList.get(position) * 1024L));
        holder.percentage.setText("节省" + percentageList.get(position) + "%");
        holder.select.setImageResource(position == selected ? R.drawable.selected_icon22 : R.drawable.unselected_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's current position rather than the bound one, which can be
                // stale once rows have moved since binding.
                selected = holder.getAdapterPosition();
                // A full refresh is needed because the previously marked row must also be rebound
                // to lose its icon.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(selected);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return resolvingPowerList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView fbl, size, percentage;
        ImageView select;

        ViewHolder(View itemView) {
            super(itemView);
            fbl = itemView.findViewById(R.id.tv_fbl);
            size = itemView.findViewById(R.id.tv_size);
            percentage = itemView.findViewById(R.id.tv_percentage);
            select = itemView.findViewById(R.id.iv_select);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
