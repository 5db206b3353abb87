/*
 * Wraps the inflated layout_rename_file_dialog root without binding anything to it. The
 * constructor maps only the root, clears its marker tag and schedules one empty pass. That pass
 * just clears the dirty bit, so hasPendingBindings goes from true to false. The factories either
 * inflate through DataBindingUtil or call bind, which checks the root's layout tag first.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sytatec.recording.R;

/**
 * Binds layout_rename_file_dialog, which only DataBinderMapper reaches. No view has an id, so
 * slot 0, the root, is the only one.
 */
public class LayoutRenameFileDialogBinding extends ViewDataBinding {
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutRenameFileDialogBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot and no include or id tables, so only the root is mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker tag once the root is mapped.
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit meaning one pass is still owed.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        // True from invalidateAll until the next pass clears the bit.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * No variables exist here; every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No fields are observed, so any change report is ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The pass writes to no view; it only clears the bit.
     */
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static LayoutRenameFileDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRenameFileDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutRenameFileDialogBinding) DataBindingUtil.inflate(inflater, R.layout.layout_rename_file_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LayoutRenameFileDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRenameFileDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached before bind checks it.
        return bind(inflater.inflate(R.layout.layout_rename_file_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static LayoutRenameFileDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutRenameFileDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view without this exact tag, including one from another layout, throws.
        if (!"layout/layout_rename_file_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new LayoutRenameFileDialogBinding(bindingComponent, view);
        }
    }
}
