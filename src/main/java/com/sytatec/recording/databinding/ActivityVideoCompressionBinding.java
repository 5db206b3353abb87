/*
 * Connects the activity_video_compression layout to a VideoUpdateViewModel. Two text views show
 * the model's fileSizeString and compressionFileSting, and two views forward clicks to its
 * backClick and startClick commands. A new model or a change in an observed ObservableField only
 * sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits, re-reads just the affected fields, moves the field observers to the current objects and
 * writes the texts. The player and seek bar are handed out as fields, and nothing here writes to
 * them after construction. The static bind methods check the root's layout tag before constructing
 * the binding.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.VideoUpdateViewModel;
import com.xinqidian.adcommon.binding.command.BindingCommand;

public class ActivityVideoCompressionBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 are the bound views, found through their binding_N tags.
        sViewsWithIds.put(R.id.player, 5);
        sViewsWithIds.put(R.id.seek_bar, 6);
    }

    /**
     * Public so the activity can drive playback and seeking itself; executeBindings never writes
     * to these two views.
     */
    @NonNull
    public final IjkVideoView player;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    /**
     * Bits follow the flag mapping at the end of the class, and every read and write holds this
     * object's lock. The -1 start is replaced by 0x8 as soon as the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private VideoUpdateViewModel mBaseViewModel;
    /**
     * The back button: baseViewModel.backClick.execute(), read at click time so a later
     * setBaseViewModel needs no new listener.
     */
    private final View.OnClickListener mCallback1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reading into a local keeps the null check and the call on the same model even if
            // setBaseViewModel runs in between. With no model or no command, the click does
            // nothing.
            VideoUpdateViewModel baseViewModel = mBaseViewModel;
            if (baseViewModel != null) {
                BindingCommand baseViewModelBackClick = baseViewModel.backClick;
                if (baseViewModelBackClick != null) {
                    baseViewModelBackClick.execute();
                }
            }
        }
    };
    /**
     * The start button: baseViewModel.startClick.execute().
     */
    private final View.OnClickListener mCallback2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same handling as the back button: a click before a model is set, or while startClick
            // is null, is dropped.
            VideoUpdateViewModel baseViewModel = mBaseViewModel;
            if (baseViewModel != null) {
                BindingCommand baseViewModelStartClick = baseViewModel.startClick;
                if (baseViewModelStartClick != null) {
                    baseViewModelStartClick.execute();
                }
            }
        }
    };

    public ActivityVideoCompressionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable fields are watched: local id 0 fileSizeString, 1 compressionFileSting.
        super(bindingComponent, root, 2);
        // Seven slots: 0 is the root, 1 to 4 come from binding tags, and 5 and 6 come from
        // sViewsWithIds.
        Object[] bindings =
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tags on slots 0 to 4 served only as markers for mapBindings and are cleared; player
        // and seekBar keep whatever tags they had.
        this.rootLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.player = (IjkVideoView) bindings[5];
        this.seekBar = (SeekBar) bindings[6];
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        // Schedules the first pass, which sets both texts and both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-rebind bit: texts and click listeners are all set on the next pass.
            mDirtyFlags = 0x8L;
        }
        // Only schedules executeBindings; no view is written during this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is left; for example, right after setBaseViewModel and before the
            // pass runs, the flags hold at least 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setBaseViewModel((VideoUpdateViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted: the next pass drops both field registrations and sets both texts to null.
     */
    public void setBaseViewModel(@Nullable VideoUpdateViewModel BaseViewModel) {
        this.mBaseViewModel = BaseViewModel;
        synchronized (this) {
            // A new model re-reads and re-registers both fields.
            mDirtyFlags |= 0x4L;
        }
        // Tells property-change listeners on this binding that variable 1 changed, then schedules
        // the rebind.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public VideoUpdateViewModel getBaseViewModel() {
        return mBaseViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModelFileSizeString((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeBaseViewModelCompressionFileSting((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseViewModelFileSizeString(ObservableField<String> BaseViewModelFileSizeString, int fieldId) {
        // Field id 0 is the whole-object change that ObservableField.set sends; any other id is
        // ignored and causes no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x1 alone re-reads only fileSizeString, so the other text view is not
                    // rewritten.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBaseViewModelCompressionFileSting(ObservableField<String> BaseViewModelCompressionFileSting, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // 0x2 alone touches only compressionFileSting and mboundView3.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under one lock means a change arriving during this pass
            // sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> baseViewModelFileSizeString = null;
        String baseViewModelFileSizeStringGet = null;
        ObservableField<String> baseViewModelCompressionFileSting = null;
        String baseViewModelCompressionFileStingGet = null;
        // Read once so the whole pass works on one model, even if setBaseViewModel runs meanwhile.
        VideoUpdateViewModel baseViewModel = mBaseViewModel;

        // 0xf is any of the four bits; with none set, no field is read.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is fileSizeString, the model or a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.fileSizeString
                    baseViewModelFileSizeString = baseViewModel.fileSizeString;
                }
                // Binds slot 0 to the current field object and drops the observer on the previous
                // one; passing null, when the model is null, just drops it. Example: swapping
                // model A for B sets 0x4, which matches both 0xd and 0xe, so both fields are
                // re-read from B and changes to A's fields stop triggering rebinds.
                updateRegistration(0, baseViewModelFileSizeString);

                if (baseViewModelFileSizeString != null) {
                    // read baseViewModel.fileSizeString.get()
                    baseViewModelFileSizeStringGet = baseViewModelFileSizeString.get();
                }
            }
            // 0xe is compressionFileSting, the model or a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {
                if (baseViewModel != null) {
                    // read baseViewModel.compressionFileSting
                    baseViewModelCompressionFileSting = baseViewModel.compressionFileSting;
                }
                // Slot 1 is moved the same way for compressionFileSting.
                updateRegistration(1, baseViewModelCompressionFileSting);

                if (baseViewModelCompressionFileSting != null) {
                    // read baseViewModel.compressionFileSting.get()
                    baseViewModelCompressionFileStingGet = baseViewModelCompressionFileSting.get();
                }
            }
        }
        // Listeners are set only on a full rebind; because the callbacks read mBaseViewModel at
        // click time, a new model needs no new listeners.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
        }
        // Example: fileSizeString.set("12 MB") gives 0x1. 0x1 & 0xd is non-zero and 0x1 & 0xe is
        // zero, so only mboundView2 is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {
            // The text is null when there is no model or no field.
            TextViewBindingAdapter.setText(this.mboundView2, baseViewModelFileSizeStringGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, baseViewModelCompressionFileStingGet);
        }
    }

    @NonNull
    public static ActivityVideoCompressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoCompressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates the layout into root, attaching it only if attachToRoot
        // is true, and returns the binding for it.
        return (ActivityVideoCompressionBinding)DataBindingUtil.<ActivityVideoCompressionBinding>inflate(inflater, R.layout.activity_video_compression, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityVideoCompressionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoCompressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is not attached, then validates and binds it
        // through bind.
        return bind(inflater.inflate(R.layout.activity_video_compression, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityVideoCompressionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityVideoCompressionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; a view inflated from any other layout
        // throws here rather than failing later in a cast.
        if (!"layout/activity_video_compression_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityVideoCompressionBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): baseViewModel.fileSizeString
        flag 1 (0x2L): baseViewModel.compressionFileSting
        flag 2 (0x4L): baseViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
