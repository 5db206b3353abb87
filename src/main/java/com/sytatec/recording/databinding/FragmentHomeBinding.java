/*
 * Binds the fragment_home layout to typed references for six views, among them a support-library
 * RecyclerView, and holds a HomeViewModel. Every inflate overload ends in the constructor, either
 * through DataBindingUtil or through bind, which checks the root's layout tag first. The
 * constructor maps the tree once into a 7-slot array and casts each slot into its field. The dirty
 * flags are set by invalidateAll and cleared by executeBindings without writing to any view.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.HomeViewModel;

public class FragmentHomeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout llEmptyImage;
    public final LinearLayout llRecord;
    private final RelativeLayout mRootView;
    public final RecyclerView rlvVideo;
    public final TextView tvCount;
    public final TextView tvStartRecord;
    public final TextView tvStopRecord;
    private HomeViewModel mViewModel;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers for mapBindings; slot 0 is the root, so the six ids take 1 to 6.
        sViewsWithIds.put(R.id.ll_record, 1);
        sViewsWithIds.put(R.id.tv_start_record, 2);
        sViewsWithIds.put(R.id.tv_stop_record, 3);
        sViewsWithIds.put(R.id.rlv_video, 4);
        sViewsWithIds.put(R.id.ll_empty_image, 5);
        sViewsWithIds.put(R.id.tv_count, 6);
    }

    public FragmentHomeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 7 slots are the root plus the six mapped views; rlv_video sits in slot 4 and is cast to
        // RecyclerView, so the layout must declare that class.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llEmptyImage = (LinearLayout) bindings[5];
        this.llRecord = (LinearLayout) bindings[1];
        this.mRootView = (RelativeLayout) bindings[0];
        // Clears the root tag that bind() checked, before setRootTag links this binding to the
        // root.
        this.mRootView.setTag(null);
        this.rlvVideo = (RecyclerView) bindings[4];
        this.tvCount = (TextView) bindings[6];
        this.tvStartRecord = (TextView) bindings[2];
        this.tvStopRecord = (TextView) bindings[3];
        this.setRootTag(root);
        // Replaces the initial -1 with 2 and schedules the first executeBindings pass; until it
        // runs hasPendingBindings returns true.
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
     * Id 4 goes to setViewModel; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4:
                this.setViewModel((HomeViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the reference only; no rebind follows.
     */
    public void setViewModel(HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public HomeViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags under the lock; the value read is not used.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * Uses the default component; the root is added to the given parent only when attachToRoot is
     * true.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }

    public static FragmentHomeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from fragment_home, including one with no tag.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}
