/*
 * Ties the activity_image layout to typed fields: a back ImageView, a title TextView, an image
 * ImageView and the root LinearLayout. Factories inflate the layout or validate an existing view
 * by its root tag, then build the binding. The constructor uses mapBindings with the static id
 * table to fill those fields by slot. An optional VipViewModel is stored under variable id 4.
 * mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings to track pending
 * rebinds.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.VipViewModel;

public class ActivityImageBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    private final LinearLayout mboundView0;
    public final TextView tvTitle;
    private VipViewModel mViewModel;
    /**
     * Initialised to -1, meaning all dirty, and narrowed to 2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;


    public ActivityImageBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requests 4 slots, which is one more than the highest index in sViewsWithIds (3), because
        // slot 0 holds the root.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.back = (ImageView)bindings[1];
        this.ivImage = (ImageView)bindings[3];
        this.mboundView0 = (LinearLayout)bindings[0];
        // Removes the root's plain tag after the layout check in bind has used it.
        this.mboundView0.setTag((Object)null);
        this.tvTitle = (TextView)bindings[2];
        // Registering the binding on the root must happen before invalidateAll, so that a rebind
        // request can reach this binding through its view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this){
            // Value 2 stays nonzero, so a pending rebind is reported until executeBindings clears
            // it.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Variable id 4 is the only id this binding handles; any other id returns false so the
        // caller knows the variable was not taken.
        boolean variableSet = true;
        switch(variableId) {
            case 4:
                this.setViewModel((VipViewModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(VipViewModel ViewModel) {
        // Only stores the reference; mDirtyFlags is left as it is.
        this.mViewModel = ViewModel;
    }

    public VipViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (the super call passed 0), so there is nothing to
        // react to.
        return false;
    }

    protected void executeBindings() {
        synchronized(this){
            // Snapshot and reset happen together under the lock; afterward hasPendingBindings
            // returns false.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The library performs the inflation, and with attachToRoot true the new view is added to
        // root.
        return (ActivityImageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_image, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag layout/activity_image_0 identifies this layout's root; any other tag, or null,
        // ends in a RuntimeException that shows the tag found.
        if (!"layout/activity_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityImageBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_image, 3);
    }
}
