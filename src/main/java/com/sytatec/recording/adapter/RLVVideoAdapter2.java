package com.sytatec.recording.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sytatec.recording.bean.FileModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Rows of MyActivity's image tab: the video rows with the file's modified time in place of a
 * duration, and open and crop in place of play and cut. Its OnVideoClickListener is the one of
 * RLVVideoAdapter.
 */
public class RLVVideoAdapter2 extends RLVVideoAdapter {

    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public RLVVideoAdapter2(Context context, List<FileModel> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.time.setText(format.format(new Date(list.get(position).getTime1())));
        holder.play.setText("查看");
        holder.cut.setText("裁剪");
    }
}
