/*
 * A bare BaseViewModel subclass with no fields or commands, built only from the Application it
 * forwards to the base.
 */
package com.sytatec.recording.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.xinqidian.adcommon.base.BaseViewModel;

public class EditResultViewModel extends BaseViewModel {
    public EditResultViewModel(@NonNull Application application) {
        super(application);
    }
}
