/*
 * Keeps the activity_register form in sync with a LoginViewModel in both directions. The phone and
 * password EditTexts mirror strPhone and strPwd, the ivShowPwd image follows boolShowPwd, and
 * tvLogin is enabled from boolClick. Each of these four observables owns one dirty bit (0x1 to
 * 0x8); the view model itself owns 0x10, and a full refresh owns 0x20. onFieldChange or
 * setViewModel set bits, and executeBindings clears them under lock, re-registers the observables
 * it reads and updates only the views whose masks match. Typed text flows back through the two
 * inverse listeners.
 */
package com.sytatec.recording.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytatec.recording.R;
import com.sytatec.recording.viewmodel.LoginViewModel;

public class ActivityRegisterBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the three views without bound expressions are found by id, at slots 5 to 7. Slots 1
        // to 4 hold the views whose binding tags the constructor clears, and slot 0 is the root.
        sViewsWithIds.put(R.id.layout_iv_back, 5);
        sViewsWithIds.put(R.id.layout_show_pwd, 6);
        sViewsWithIds.put(R.id.tv_to_login, 7);
    }

    @NonNull
    public final EditText etInputPhone;
    @NonNull
    public final EditText etInputPwd;
    @NonNull
    public final ImageView layoutIvBack;
    @NonNull
    public final FrameLayout layoutShowPwd;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView tvToLogin;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView ivShowPwd;
    private long mDirtyFlags = -1L;
    @Nullable
    private LoginViewModel mViewModel;
    /**
     * Fires when the phone EditText's text changes and pushes that text into viewModel.strPhone.
     * The listener reads mViewModel at call time, so it follows whichever model is current. If the
     * model or strPhone is null, the edit is not stored. Setting strPhone notifies slot 3, which
     * marks 0x8 and schedules a rebind.
     */
    private InverseBindingListener etInputPhoneTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.strPhone.get()
            String text = TextViewBindingAdapter.getTextString(etInputPhone);
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);

            // if (viewModel != null)
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelStrPhone = viewModel.strPhone;
                // if (viewModel.strPhone != null)
                if (viewModelStrPhone != null) {
                    viewModelStrPhone.set(text);
                }
            }
        }
    };
    /**
     * Same as the phone listener, but for the password field and viewModel.strPwd, which notifies
     * slot 0 and marks 0x1.
     */
    private InverseBindingListener etInputPwdTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.strPwd.get()
            String text = TextViewBindingAdapter.getTextString(etInputPwd);
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel != null);

            // if (viewModel != null)
            if (viewModelJavaLangObjectNull) {
                ObservableField<String> viewModelStrPwd = viewModel.strPwd;
                // if (viewModel.strPwd != null)
                if (viewModelStrPwd != null) {
                    viewModelStrPwd.set(text);
                }
            }
        }
    };

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        
        // Declares four observable slots: strPwd is 0, boolShowPwd is 1, boolClick is 2 and
        // strPhone is 3. These numbers must match the updateRegistration calls in executeBindings
        // and the cases in onFieldChange.
        super(bindingComponent, root, 4);
        Object[] bindings =
                mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.etInputPhone = (EditText) bindings[1];
        // Binding tags on the expression-bound views are cleared once mapBindings has resolved
        // them.
        this.etInputPhone.setTag(null);
        this.etInputPwd = (EditText) bindings[2];
        this.etInputPwd.setTag(null);
        this.layoutIvBack = (ImageView) bindings[5];
        this.layoutShowPwd = (FrameLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivShowPwd = (ImageView) bindings[3];
        this.ivShowPwd.setTag(null);
        this.tvLogin = (TextView) bindings[4];
        this.tvLogin.setTag(null);
        this.tvToLogin = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit. It is part of every view mask in executeBindings
            // (0x31, 0x32, 0x34, 0x38), so every view is rewritten and the text watchers are
            // attached.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        switch (variableId) {
            case 4:
                setViewModel((LoginViewModel) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the new model and sets 0x10, which is part of all four read masks. The next pass
     * therefore re-reads every observable from the new model and moves each registration to it, or
     * unregisters when the model is null. notifyPropertyChanged(4) informs listeners of variable
     * id 4.
     */
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. A true return tells the
        // base class the binding is now dirty and needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStrPwd((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelBoolShowPwd((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelBoolClick((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelStrPhone((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStrPwd(ObservableField<String> ViewModelStrPwd, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set reports, marks bit 0x1.
        // Other field ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBoolShowPwd(ObservableBoolean ViewModelBoolShowPwd, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelBoolClick(ObservableBoolean ViewModelBoolClick, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStrPhone(ObservableField<String> ViewModelStrPhone, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and resets under lock. Changes that arrive during this pass set fresh
        // bits and lead to another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean boolShowPwdGet = false;
        Drawable boolShowPwdIvShowPwdAndroidDrawableXianshiIconIvShowPwdAndroidDrawableBuxianshiIcon = null;
        ObservableField<String> viewModelStrPwd = null;
        String viewModelStrPwdGet = null;
        ObservableBoolean viewModelBoolShowPwd = null;
        ObservableBoolean viewModelBoolClick = null;
        boolean viewModelBoolClickGet = false;
        LoginViewModel viewModel = mViewModel;
        String viewModelStrPhoneGet = null;
        ObservableField<String> viewModelStrPhone = null;

        // 0x3f covers bits 0 to 5, meaning any of the four observables, the model or a full
        // refresh.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: after setViewModel the flags are 0x10, and 0x10 & 0x31 is non-zero, so
            // strPwd is read from the new model. If only strPhone changed (0x8), this block is
            // skipped and the password text stays null. The password setText below is also skipped
            // under the same mask, so that null is never written.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.strPwd
                    viewModelStrPwd = viewModel.strPwd;
                }
                // Points slot 0 at the current strPwd, dropping any listener on a previous field.
                // A null value leaves the slot unregistered.
                updateRegistration(0, viewModelStrPwd);

                if (viewModelStrPwd != null) {
                    // read viewModel.strPwd.get()
                    viewModelStrPwdGet = viewModelStrPwd.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.boolShowPwd
                    viewModelBoolShowPwd = viewModel.boolShowPwd;
                }
                // Points slot 1 at the current boolShowPwd so that later toggles mark 0x2.
                updateRegistration(1, viewModelBoolShowPwd);

                if (viewModelBoolShowPwd != null) {
                    // read viewModel.boolShowPwd.get()
                    boolShowPwdGet = viewModelBoolShowPwd.get();
                }
                // Records the branch taken on the local copy: 0x80 for true, 0x40 for false. When
                // boolShowPwd is null or false, the buxianshi_icon drawable is chosen; otherwise
                // xianshi_icon is chosen, loaded through ivShowPwd.
                if((dirtyFlags & 0x32L) != 0) {
                    if(boolShowPwdGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read viewModel.boolShowPwd.get()? @drawable/xianshi_icon : @drawable/buxianshi_icon
                boolShowPwdIvShowPwdAndroidDrawableXianshiIconIvShowPwdAndroidDrawableBuxianshiIcon = ((boolShowPwdGet) ? (getDrawableFromResource(ivShowPwd, R.drawable.xianshi_icon)) : (getDrawableFromResource(ivShowPwd, R.drawable.buxianshi_icon)));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.boolClick
                    viewModelBoolClick = viewModel.boolClick;
                }
                // Points slot 2 at the current boolClick so that changes mark 0x4.
                updateRegistration(2, viewModelBoolClick);

                // A null boolClick, or a null model, leaves the value false, so tvLogin ends up
                // disabled.
                if ((viewModelBoolClick != null)) {
                    // read viewModel.boolClick.get()
                    viewModelBoolClickGet = viewModelBoolClick.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.strPhone
                    viewModelStrPhone = viewModel.strPhone;
                }
                // Points slot 3 at the current strPhone so that changes, including those made by
                // the inverse listener, mark 0x8.
                updateRegistration(3, viewModelStrPhone);

                if ((viewModelStrPhone != null)) {
                    // read viewModel.strPhone.get()
                    viewModelStrPhoneGet = viewModelStrPhone.get();
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Writes the phone text when strPhone, the model or a full refresh is dirty. A null
            // model or field passes null text.
            TextViewBindingAdapter.setText(this.etInputPhone, viewModelStrPhoneGet);
        }
        // Attaches the inverse listeners only on a full refresh, which the constructor's
        // invalidateAll sets. Replacing the view model does not reattach them, and does not need
        // to, since they read mViewModel when they fire.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etInputPhone, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputPhoneTextChanged);
            TextViewBindingAdapter.setTextWatcher(this.etInputPwd, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputPwdTextChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.etInputPwd, viewModelStrPwdGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Applies the drawable chosen above whenever boolShowPwd, the model or a full refresh
            // is dirty.
            ImageViewBindingAdapter.setImageDrawable(this.ivShowPwd, boolShowPwdIvShowPwdAndroidDrawableXianshiIconIvShowPwdAndroidDrawableBuxianshiIcon);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Example: if boolClick holds false, or the model is null, setEnabled(false) disables
            // tvLogin.
            this.tvLogin.setEnabled(viewModelBoolClickGet);
        }
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRegisterBinding)DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, com.sytatec.recording.R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view to bind for the tag check before
        // construction.
        return bind(inflater.inflate(com.sytatec.recording.R.layout.activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for activity_register is accepted; anything else, including a null
        // tag, throws before views are cast.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.strPwd
        flag 1 (0x2L): viewModel.boolShowPwd
        flag 2 (0x4L): viewModel.boolClick
        flag 3 (0x8L): viewModel.strPhone
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.boolShowPwd.get() is false: @drawable/buxianshi_icon
        flag 7 (0x80L): viewModel.boolShowPwd.get() is true: @drawable/xianshi_icon
    flag mapping end*/
}
