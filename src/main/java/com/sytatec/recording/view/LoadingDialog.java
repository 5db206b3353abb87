package com.sytatec.recording.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Window;

import com.sytatec.recording.databinding.LayoutLoadingDialogBinding;

/**
 * Modal "loading" box (layout_loading_dialog) shown while a list loads or a request runs; the back
 * key and outside taps do not close it, only dismiss() does.
 */
public class LoadingDialog extends Dialog {

    /**
     * An empty or null message keeps the layout's own text.
     */
    public LoadingDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutLoadingDialogBinding binding = LayoutLoadingDialogBinding.inflate(LayoutInflater.from(context));
        if (!TextUtils.isEmpty(message)) {
            binding.tvMsg.setText(message);
        }
        setContentView(binding.getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * A new dialog for the given screen; the caller shows and dismisses it.
     */
    public static LoadingDialog getInstance(Context context, String message) {
        return new LoadingDialog(context, message);
    }
}
