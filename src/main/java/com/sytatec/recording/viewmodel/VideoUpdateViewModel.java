/*
 * Holds the choices of a video settings form as display strings, each with a default: resolution,
 * frame rate, bit rate with its label, and output format. It also holds file-size and
 * current-suffix texts that start empty. Each choice, and the start button, has a command that
 * only posts this view model to its own LiveData; the observing side reacts and can write a new
 * choice back into the matching field. Taps are told apart by which LiveData fired, not by the
 * value posted. backClick instead closes the screen through the inherited finish().
 */
package com.sytatec.recording.viewmodel;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.xinqidian.adcommon.base.BaseViewModel;
import com.xinqidian.adcommon.binding.command.BindingAction;
import com.xinqidian.adcommon.binding.command.BindingCommand;

public class VideoUpdateViewModel extends BaseViewModel {
    public BindingCommand backClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * 视频分辨率选择
     */
    public ObservableField<String> resolutionString = new ObservableField<>("640x480");
    //视频分辨率
    public MutableLiveData<VideoUpdateViewModel> resolutionLiveData = new MutableLiveData<>();
    /**
     * An observer that subscribes later, as after the view is recreated, receives the last posted
     * value at once, so a past tap can seem to fire again.
     */
    public BindingCommand resolutionClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            resolutionLiveData.postValue(VideoUpdateViewModel.this);
        }
    });
    /**
     * 视频帧率选择
     */
    public ObservableField<String> frameRateString = new ObservableField<>("25");
    public MutableLiveData<VideoUpdateViewModel> videoFrameRatLiveData = new MutableLiveData<>();
    /**
     * Posting the same instance still notifies active observers, so each tap fires even though the
     * value never changes.
     */
    public BindingCommand videoFrameRatClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            videoFrameRatLiveData.postValue(VideoUpdateViewModel.this);
        }
    });
    /**
     *视频码率选择
     */
    //视频码率
    public ObservableField<String> codeRateString = new ObservableField<>("1000kb/s(高清)");
    public MutableLiveData<VideoUpdateViewModel> codeRateLiveData = new MutableLiveData<>();
    public BindingCommand codeRateClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            codeRateLiveData.postValue(VideoUpdateViewModel.this);
        }
    });

    /**
     *格式转换选择
     */
    //格式转换
    public ObservableField<String> formatString = new ObservableField<>("mp4");

    public MutableLiveData<VideoUpdateViewModel> formatConversionLiveData = new MutableLiveData<>();
    public BindingCommand formatConversionClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            formatConversionLiveData.postValue(VideoUpdateViewModel.this);
        }
    });

    /**
     *开始按钮选择
     */
    public MutableLiveData<VideoUpdateViewModel> startLiveData = new MutableLiveData<>();
    /**
     * Carries no settings of its own; the four choice strings are whatever the fields hold when
     * the posted instance is read.
     */
    public BindingCommand startClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startLiveData.postValue(VideoUpdateViewModel.this);
        }
    });
    /**
     * 原始文件大小
     */

    public ObservableField<String> fileSizeString =new ObservableField<>("");

    /**
     * 压缩文件大小
     */
    public ObservableField<String> compressionFileSting =new ObservableField<>("");

    /**
     * 当前文件后缀
     */
    public ObservableField<String> nowFormat =new ObservableField<>("");

    public VideoUpdateViewModel(@NonNull Application application) {
        super(application);
    }
}
