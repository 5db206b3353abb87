/*
 * Exposes the views of the activity_main layout as typed fields: two Chronometers, several
 * ImageViews and TextView tvCount, plus many Relative and Linear layouts. The static block numbers
 * 25 view ids into slots 1 to 25, and the constructor reads each field from that slot of the array
 * returned by mapBindings, with slot 0 as the root RelativeLayout. A MainViewModel can be attached
 * through setVariable with id 1 or through setBaseViewModel. The mDirtyFlags long records whether
 * a rebind is pending. It is set to 2 by invalidateAll, reported by hasPendingBindings and cleared
 * by executeBindings, with all three guarded by the instance lock. The inflate and bind factories
 * all end in the constructor, either through DataBindingUtil or through bind's root-tag check.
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
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.MainViewModel;

public class ActivityMainBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Chronometer chTimer;
    @NonNull
    public final ImageView ivButton;
    @NonNull
    public final ImageView ivHome;
    @NonNull
    public final ImageView ivRecord;
    @NonNull
    public final ImageView ivRecord1;
    @NonNull
    public final ImageView ivScreen;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final LinearLayout llMore;
    @NonNull
    public final LinearLayout llMy;
    @NonNull
    public final LinearLayout llType;
    /**
     * The root RelativeLayout is slot 0. Unlike the other views it is kept private and has no
     * entry in sViewsWithIds.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout rlAudio;
    @NonNull
    public final RelativeLayout rlButton;
    @NonNull
    public final RelativeLayout rlClose;
    @NonNull
    public final LinearLayout rlHd;
    @NonNull
    public final RelativeLayout rlHelp;
    @NonNull
    public final RelativeLayout rlMore;
    @NonNull
    public final RelativeLayout rlOpen;
    @NonNull
    public final RelativeLayout rlRecord;
    @NonNull
    public final RelativeLayout rlSuspended;
    @NonNull
    public final RelativeLayout rlTime;
    @NonNull
    public final RelativeLayout rlTimer;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RelativeLayout rlVip;
    @NonNull
    public final Chronometer timer;
    @NonNull
    public final TextView tvCount;
    /**
     * Set under variable id 1, unlike the help, image and more bindings, which take a VipViewModel
     * under id 4.
     */
    private MainViewModel mBaseViewModel;
    /**
     * -1 marks every bit as dirty until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;


    public ActivityMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Requests 26 slots: index 0 for the root plus indexes 1 to 25 for the ids registered in
        // the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);

        // Each index below must match the static block; for example, ch_timer is put at 9, so
        // chTimer reads bindings[9]. Changing one side alone would cast the wrong view or throw
        // ClassCastException.
        this.chTimer = (Chronometer) bindings[9];
        ivButton = (ImageView) bindings[7];
        ivHome = (ImageView) bindings[5];
        ivRecord = (ImageView) bindings[22];
        ivRecord1 = (ImageView) bindings[2];
        ivScreen = (ImageView) bindings[3];
        ivSetting = (ImageView) bindings[4];
        llMore = (LinearLayout) bindings[18];
        llMy = (LinearLayout) bindings[19];
        llType = (LinearLayout) bindings[17];
        mboundView0 = (RelativeLayout) bindings[0];
        // Clears the plain tag that bind matched against layout/activity_main_0.
        mboundView0.setTag(null);
        rlAudio = (LinearLayout) bindings[20];
        rlButton = (RelativeLayout) bindings[6];
        rlClose = (RelativeLayout) bindings[14];
        rlHd = (LinearLayout) bindings[23];
        rlHelp = (RelativeLayout) bindings[11];
        rlMore = (RelativeLayout) bindings[1];
        rlOpen = (RelativeLayout) bindings[15];
        rlRecord = (RelativeLayout) bindings[21];
        rlSuspended = (RelativeLayout) bindings[13];
        rlTime = (RelativeLayout) bindings[24];
        rlTimer = (RelativeLayout) bindings[8];
        rlTitle = (RelativeLayout) bindings[10];
        rlVip = (RelativeLayout) bindings[12];
        // timer and chTimer are separate Chronometers, from ids timer (slot 16) and ch_timer (slot
        // 9).
        timer = (Chronometer) bindings[16];
        tvCount = (TextView) bindings[25];
        // Links this binding to the root view; this must come before invalidateAll's rebind
        // request.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending, so after this hasPendingBindings returns true
            // until executeBindings runs.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted, and its value is cast to MainViewModel. Other ids return false
        // and store nothing. A value of another type under id 1 throws ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setBaseViewModel((MainViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    public void setBaseViewModel(MainViewModel BaseViewModel) {
        // Replaces the stored model without touching mDirtyFlags.
        mBaseViewModel = BaseViewModel;
    }

    public MainViewModel getBaseViewModel() {
        return mBaseViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor told super there are zero observable fields.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The read and the reset share one lock, so a concurrent invalidateAll either happens
            // before and is cleared, or after and leaves the flags at 2.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_main and, when attachToRoot is true, attaches the
        // result to root.
        return (ActivityMainBinding) DataBindingUtil.inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater,DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and validates through bind, so a root tag mismatch throws from
        // here.
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check rejects views from other layouts. For example, a view tagged
        // layout/activity_more_0 throws, and its tag is included in the message.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityMainBinding(bindingComponent, view);
        }
    }

    static {
        // Registers 25 ids in slot order 1 to 25; adding a view means adding an entry here,
        // raising the 26 passed to mapBindings and reading the new slot in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_more, 1);
        sViewsWithIds.put(R.id.iv_record1, 2);
        sViewsWithIds.put(R.id.iv_screen, 3);
        sViewsWithIds.put(R.id.iv_setting, 4);
        sViewsWithIds.put(R.id.iv_home, 5);
        sViewsWithIds.put(R.id.rl_button, 6);
        sViewsWithIds.put(R.id.iv_button, 7);
        sViewsWithIds.put(R.id.rl_timer, 8);
        sViewsWithIds.put(R.id.ch_timer, 9);
        sViewsWithIds.put(R.id.rl_title, 10);
        sViewsWithIds.put(R.id.rl_help, 11);
        sViewsWithIds.put(R.id.rl_vip, 12);
        sViewsWithIds.put(R.id.rl_suspended, 13);
        sViewsWithIds.put(R.id.rl_close, 14);
        sViewsWithIds.put(R.id.rl_open, 15);
        sViewsWithIds.put(R.id.timer, 16);
        sViewsWithIds.put(R.id.ll_type, 17);
        sViewsWithIds.put(R.id.ll_more, 18);
        sViewsWithIds.put(R.id.ll_my, 19);
        sViewsWithIds.put(R.id.rl_audio, 20);
        sViewsWithIds.put(R.id.rl_record, 21);
        sViewsWithIds.put(R.id.iv_record, 22);
        sViewsWithIds.put(R.id.rl_hd, 23);
        sViewsWithIds.put(R.id.rl_time, 24);
        sViewsWithIds.put(R.id.tv_count, 25);
    }
}
