/*
 * Adds nothing to BaseViewModel; the constructor only passes the Application up, so all behaviour
 * is inherited.
 */
package com.sytatec.recording.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.xinqidian.adcommon.base.BaseViewModel;

public class DiscernResultViewModel extends BaseViewModel {
    public DiscernResultViewModel(@NonNull Application application) {
        super(application);
    }


}
