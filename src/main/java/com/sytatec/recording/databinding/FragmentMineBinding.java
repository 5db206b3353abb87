/*
 * Binds the fragment_mine layout to typed references for twenty views (five image views, nine
 * relative layouts, five text views and one linear layout) and holds a MainViewModel. Inflate and
 * bind overloads all reach the constructor, which maps the tree once into a 21-slot array and
 * casts each slot into its public field. The dirty flags, guarded by the object's monitor, are
 * raised by invalidateAll and cleared by executeBindings, and no view is written from the view
 * model in this class.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.MainViewModel;

public class FragmentMineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot table for mapBindings; ids run 1 to 20 in table order, with slot 0 left for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView iv;
    public final ImageView iv2;
    public final ImageView iv22;
    public final ImageView iv33;
    public final ImageView ivUserIcon;
    public final LinearLayout llLogin;
    private final LinearLayout mRootView;
    public final RelativeLayout rlAbout;
    public final RelativeLayout rlFree;
    public final RelativeLayout rlKefu;
    public final RelativeLayout rlLogout;
    public final RelativeLayout rlMoreApp;
    public final RelativeLayout rlRateUs;
    public final RelativeLayout rlShareApp;
    public final RelativeLayout rlVip;
    public final RelativeLayout rlYijian;
    public final TextView tvExitLogin;
    public final TextView tvFreeNum;
    public final TextView tvLogin;
    public final TextView tvVersion;
    public final TextView tvVipTime;
    private MainViewModel mViewModel;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_login, 1);
        sViewsWithIds.put(R.id.iv_user_icon, 2);
        sViewsWithIds.put(R.id.tv_login, 3);
        sViewsWithIds.put(R.id.iv, 4);
        sViewsWithIds.put(R.id.tv_vip_time, 5);
        sViewsWithIds.put(R.id.rl_vip, 6);
        sViewsWithIds.put(R.id.rl_more_app, 7);
        sViewsWithIds.put(R.id.rl_free, 8);
        sViewsWithIds.put(R.id.iv2, 9);
        sViewsWithIds.put(R.id.tv_free_num, 10);
        sViewsWithIds.put(R.id.rl_rate_us, 11);
        sViewsWithIds.put(R.id.rl_share_app, 12);
        sViewsWithIds.put(R.id.rl_yijian, 13);
        sViewsWithIds.put(R.id.rl_kefu, 14);
        sViewsWithIds.put(R.id.iv33, 15);
        sViewsWithIds.put(R.id.rl_about, 16);
        sViewsWithIds.put(R.id.tv_version, 17);
        sViewsWithIds.put(R.id.iv22, 18);
        sViewsWithIds.put(R.id.rl_logout, 19);
        sViewsWithIds.put(R.id.tv_exit_login, 20);
    }

    public FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 21 slots are the root plus 20 mapped views; for example R.id.tv_exit_login maps to 20,
        // so bindings[20] becomes tvExitLogin. Slot order differs from field order: iv22 comes
        // from slot 18 and iv33 from slot 15.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.iv = (ImageView) bindings[4];
        this.iv2 = (ImageView) bindings[9];
        this.iv22 = (ImageView) bindings[18];
        this.iv33 = (ImageView) bindings[15];
        this.ivUserIcon = (ImageView) bindings[2];
        this.llLogin = (LinearLayout) bindings[1];
        this.mRootView = (LinearLayout) bindings[0];
        // Drops the layout tag that bind() checked, so the root's tag can take this binding.
        this.mRootView.setTag(null);
        this.rlAbout = (RelativeLayout) bindings[16];
        this.rlFree = (RelativeLayout) bindings[8];
        this.rlKefu = (RelativeLayout) bindings[14];
        this.rlLogout = (RelativeLayout) bindings[19];
        this.rlMoreApp = (RelativeLayout) bindings[7];
        this.rlRateUs = (RelativeLayout) bindings[11];
        this.rlShareApp = (RelativeLayout) bindings[12];
        this.rlVip = (RelativeLayout) bindings[6];
        this.rlYijian = (RelativeLayout) bindings[13];
        this.tvExitLogin = (TextView) bindings[20];
        this.tvFreeNum = (TextView) bindings[10];
        this.tvLogin = (TextView) bindings[3];
        this.tvVersion = (TextView) bindings[17];
        this.tvVipTime = (TextView) bindings[5];
        this.setRootTag(root);
        // Overwrites the -1 above with 2 and schedules the first rebind pass.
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
     * The variable under id 4 must be a MainViewModel, or the cast throws ClassCastException;
     * other ids return false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4:
                this.setViewModel((MainViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the reference only; no view is updated and no rebind is scheduled.
     */
    public void setViewModel(MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    public MainViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * No fields are observed, so every change notification is reported as unhandled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags under the lock so hasPendingBindings returns false afterwards.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent is passed to the inflater, so with attachToRoot false the root still gets
        // layout params from it without being added.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent, so no parent layout params apply, then goes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    public static FragmentMineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_mine_0" passes; a missing or other tag throws
        // RuntimeException naming the tag found.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
}
