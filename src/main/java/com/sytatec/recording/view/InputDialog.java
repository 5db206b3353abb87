package com.sytatec.recording.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sytatec.recording.databinding.InputDialogBinding;
import com.xinqidian.adcommon.util.ToastUtils;

/**
 * Rename box (input_dialog): the current name is prefilled, eliminate_edit clears it, canel_tv
 * closes the box and sure_tv hands a non-empty name to the listener and closes it. An empty name
 * is refused with a toast and the box stays open.
 */
public class InputDialog extends Dialog {

    private InputDialogBinding binding;
    private ItemListener itemListener;

    /**
     * isImage only changes the title: the file being renamed is an image rather than a video.
     */
    public InputDialog(Context context, String content, boolean isImage) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        binding = InputDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        binding.typeTv.setText(isImage ? "重命名图片" : "重命名视频");
        binding.inputEd.setText(content);
        binding.inputEd.setSelection(binding.inputEd.getText().length());

        binding.eliminateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.inputEd.setText("");
            }
        });
        binding.canelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onClickCanel();
                }
                dismiss();
            }
        });
        binding.sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = binding.inputEd.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.show("请输入名称");
                    return;
                }
                if (itemListener != null) {
                    itemListener.onClickSure(name);
                }
                dismiss();
            }
        });
    }

    public InputDialog addItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    public interface ItemListener {
        void onClickSure(String content);

        void onClickCanel();
    }
}
