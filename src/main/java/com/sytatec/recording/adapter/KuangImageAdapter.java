/*
 * Shows one tappable icon per drawable id in the array, with the selection starting on index 0. A
 * tap moves the selection, rebinds every icon so only the new one gets the highlight, then passes
 * the index to the listener if one is set.
 */
package com.sytatec.recording.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sytatec.recording.R;

/**
 * CutActivity's row of aspect icons (item_kuang). The picked icon gets a light background and a
 * tap reports the icon's index.
 */
public class KuangImageAdapter extends RecyclerView.Adapter<KuangImageAdapter.ViewHolder> {

    private Context context;
    private int[] images;
    /**
     * Starts at 0, so the first icon is highlighted before any tap.
     */
    private int selected = 0;
    private ItemClickListener itemClickListener;

    public KuangImageAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_kuang, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.image.setImageResource(images[position]);
        // 0x33FFFFFF is white with alpha 0x33 (51 of 255, about 20 percent); 0 clears the
        // highlight, which a recycled view needs since it may still carry an old one.
        holder.image.setBackgroundColor(position == selected ? 0x33FFFFFF : 0);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        return images.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            // The whole item view is cast, so item_kuang's root must itself be an ImageView or
            // this throws ClassCastException.
            image = (ImageView) itemView;
        }
    }

    public interface ItemClickListener {
        void onItemClick(int pos);
    }
}
