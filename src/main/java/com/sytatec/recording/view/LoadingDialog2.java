/*
 * Modal "processing" dialog with no title bar and a transparent window, so only the inflated
 * loading_view layout shows; the caller shows it and must close it itself.
 */
package com.sytatec.recording.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;

import com.sytatec.recording.databinding.LoadingViewBinding;

/**
 * Modal "processing" box (loading_view) for long work such as a compression; only dismiss()
 * closes it.
 */
public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(Context context) {
        super(context);
        // The title feature is requested before setContentView because Dialog throws once content
        // has been set; the layout is inflated straight from the dialog's context.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LoadingViewBinding.inflate(LayoutInflater.from(context)).getRoot());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
