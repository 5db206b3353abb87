/*
 * Binds the fragment_vip layout, whose only mapped view is its LinearLayout root, and holds a
 * VipViewModel. Inflate and bind overloads lead to the constructor, which fills a one-slot array
 * and keeps the root privately, so there are no public view fields. The flags move between
 * invalidateAll and executeBindings without any view being written.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.VipViewModel;

public class FragmentVipBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mRootView;
    private VipViewModel mViewModel;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // No view needs a field, so both tables are null and mapBindings is asked for a single
        // slot.
        sViewsWithIds = null;
    }

    public FragmentVipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // One slot, holding the root at index 0.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 2 and schedules the first pass; hasPendingBindings stays true until
        // executeBindings runs.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 4 is handled, through setViewModel; other ids return false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4:
                this.setViewModel((VipViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the reference only; nothing is rebound.
     */
    public void setViewModel(VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public VipViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock; the value read is not used.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static FragmentVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_vip, root, attachToRoot, bindingComponent);
    }

    public static FragmentVipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, then checks the tag in bind.
     */
    public static FragmentVipBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_vip, null, false), bindingComponent);
    }

    public static FragmentVipBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVipBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view with a missing or different tag throws before any binding is created.
        if (!"layout/fragment_vip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentVipBinding(bindingComponent, view);
    }
}
