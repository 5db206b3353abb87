/*
 * Binds the activity_my layout to a set of view fields. The constructor uses mapBindings to look
 * up eighteen views by id plus the root, and stores them as final fields. The static inflate and
 * bind factories all end in that constructor, after bind has checked the root's tag. One long of
 * dirty flags records pending work: invalidateAll sets it and requests a rebind, executeBindings
 * takes and clears it, and hasPendingBindings reports whether it is non-zero. Variable id 4 routes
 * to setViewModel, which stores the view model for getViewModel to return.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.VipViewModel;

public class ActivityMyBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has nothing extra
     * to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the slots run 1 to 18 and mapBindings is asked for 19 of them.
        sViewsWithIds.put(R.id.rl_back, 1);
        sViewsWithIds.put(R.id.rl_setting, 2);
        sViewsWithIds.put(R.id.ll_login, 3);
        sViewsWithIds.put(R.id.iv_login, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.iv_vip_image, 6);
        sViewsWithIds.put(R.id.ll_video, 7);
        sViewsWithIds.put(R.id.tv_video, 8);
        sViewsWithIds.put(R.id.iv_video, 9);
        sViewsWithIds.put(R.id.ll_image, 10);
        sViewsWithIds.put(R.id.tv_image, 11);
        sViewsWithIds.put(R.id.iv_image, 12);
        sViewsWithIds.put(R.id.rl_video, 13);
        sViewsWithIds.put(R.id.rlv_video, 14);
        sViewsWithIds.put(R.id.ll_video_empty, 15);
        sViewsWithIds.put(R.id.rl_image, 16);
        sViewsWithIds.put(R.id.rlv_image, 17);
        sViewsWithIds.put(R.id.ll_image_empty, 18);
    }

    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivLogin;
    @NonNull
    public final ImageView ivVideo;
    @NonNull
    public final ImageView ivVipImage;
    @NonNull
    public final LinearLayout llImage;
    @NonNull
    public final LinearLayout llImageEmpty;
    @NonNull
    public final LinearLayout llLogin;
    @NonNull
    public final LinearLayout llVideo;
    @NonNull
    public final LinearLayout llVideoEmpty;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final RelativeLayout rlImage;
    @NonNull
    public final RelativeLayout rlSetting;
    @NonNull
    public final RelativeLayout rlVideo;
    @NonNull
    public final RecyclerView rlvImage;
    @NonNull
    public final RecyclerView rlvVideo;
    @NonNull
    public final TextView tvImage;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvVideo;
    /**
     * Starts at -1, with all bits set, so a binding is pending from the moment the object exists.
     * The constructor's invalidateAll then replaces the value with 0x2, and executeBindings resets
     * it to zero.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private VipViewModel mViewModel;
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        
        // The third argument is the number of observable slots this binding listens to. It is 0
        // here, so nothing is ever registered and onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        // Walks the view tree from root and fills a 19-slot array. Slot 0 holds the root, and
        // slots 1 to 18 are filled by the id-to-slot table above; each cast below must match the
        // view type in the layout.
        Object[] bindings =
                mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.ivImage = (ImageView) bindings[12];
        this.ivLogin = (ImageView) bindings[4];
        this.ivVideo = (ImageView) bindings[9];
        this.ivVipImage = (ImageView) bindings[6];
        this.llImage = (LinearLayout) bindings[10];
        this.llImageEmpty = (LinearLayout) bindings[18];
        this.llLogin = (LinearLayout) bindings[3];
        this.llVideo = (LinearLayout) bindings[7];
        this.llVideoEmpty = (LinearLayout) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has used it. setRootTag then ties the root
        // view back to this binding object.
        this.rootLayout.setTag(null);
        this.rlBack = (RelativeLayout) bindings[1];
        this.rlImage = (RelativeLayout) bindings[16];
        this.rlSetting = (RelativeLayout) bindings[2];
        this.rlVideo = (RelativeLayout) bindings[13];
        this.rlvImage = (RecyclerView) bindings[17];
        this.rlvVideo = (RecyclerView) bindings[14];
        this.tvImage = (TextView) bindings[11];
        this.tvLogin = (TextView) bindings[5];
        this.tvVideo = (TextView) bindings[8];
        setRootTag(root);
        // Puts the full-refresh flag in place and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the catch-all flag in the mapping at the end of the class. Plain assignment,
            // not OR, means any earlier bits are replaced.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that executeBindings uses to clear the flags, so the answer
        // reflects a consistent value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 belongs to this layout; any other id returns false so the caller
        // knows it was not taken. A non-null value that is not a VipViewModel fails the cast with
        // ClassCastException.
        switch (variableId) {
            case 4:
                setViewModel((VipViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public VipViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observable slots, so no field change can mark this binding
        // dirty and false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under lock. With no bound expressions, nothing else runs, so
        // one pass leaves hasPendingBindings false.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates inflation to DataBindingUtil, which inflates activity_my and, when
        // attachToRoot is true, adds it to root.
        return (ActivityMyBinding)DataBindingUtil.<ActivityMyBinding>inflate(inflater, com.sytatec.recording.R.layout.activity_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view to bind so the root tag is checked before
        // the constructor runs.
        return bind(inflater.inflate(com.sytatec.recording.R.layout.activity_my, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of activity_my carries exactly this tag. Any other view is rejected before the
        // constructor casts views out of it, including one whose tag is null.
        if (!"layout/activity_my_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
