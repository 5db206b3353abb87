/*
 * Records camera video with sound to an MP4 file while a TextureView shows the live preview. When
 * the texture is ready, onSurfaceTextureAvailable calls openCamera, which opens the camera, sets
 * preview size and rotation and starts the preview on that texture. The record button unlocks the
 * same camera and hands it to a MediaRecorder. The stop button finishes the file, takes the camera
 * back, releases it and reopens camera 0 on the saved texture. The camera, surface and
 * mediaRecorder fields carry this state between callbacks, so record relies on openCamera having
 * run first.
 */
package com.sytatec.recording.record;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import com.sytatec.recording.R;

import java.io.File;
import java.io.IOException;

/**
 * 单纯的录制视频代码
 */
public class CapoutActivity extends Activity implements TextureView.SurfaceTextureListener {
	private TextureView myTexture;
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintest2);
		myTexture = findViewById(R.id.texture);
		//给TextureView添加监听事件
		if (null != myTexture) {
			// Registering here means the camera is opened only from onSurfaceTextureAvailable,
			// once the texture can receive frames.
			myTexture.setSurfaceTextureListener(this);
		}
		//开始录制
		Button btn = findViewById(R.id.butview);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				record();
			}
		});
		//停止录制
		Button btn2 = findViewById(R.id.butview2);
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
			}
		});
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
		//开启相机  0 : 后置   1:前置
		openCamera(0, surface);
		// The texture is kept so stop can reopen the camera on the same view after a recording.
		this.surface = surface;
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		// Ends a running recording and gives the camera back, so other apps can open it.
		if (mediaRecorder != null) {
			mediaRecorder.stop();
			mediaRecorder.release();
			mediaRecorder = null;
		}
		if (camera != null) {
			camera.release();
			camera = null;
		}
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}

	private SurfaceTexture surface;
	private Camera camera;

	public void openCamera(int position, SurfaceTexture surface) {
		// Kept so record can choose the rotation hint that matches the camera now open.
		current_camera = position;
		//打开摄像头
		camera = Camera.open(position);
		Camera.Parameters parameters = camera.getParameters();
		try {
			parameters.setPreviewSize(1920, 1080);
			camera.setParameters(parameters);
			// Rotates only what the preview shows; the saved video gets its rotation from
			// setOrientationHint in record.
			camera.setDisplayOrientation(90);
			camera.setPreviewTexture(surface);
		} catch (IOException e) {
			Log.e("aaa", "onSurfaceTextureAvailable: IO异常");
		}
		camera.startPreview();
		//显示预览界面
		myTexture.setAlpha(1.0f);
	}

	private MediaRecorder mediaRecorder;
	private int current_camera;

	public void record() {
		Log.e("aaa", "record: 开始录制");
		// A second press while recording keeps the running recording.
		if (mediaRecorder != null) {
			return;
		}
		//新建一个媒体录制
		mediaRecorder = new MediaRecorder();
		// The camera has to be unlocked before MediaRecorder.setCamera can use it; stop and the
		// prepare failure path lock it again.
		camera.unlock();
		//媒体管理器设置相机
		mediaRecorder.setCamera(camera);
		//媒体管理器设置音频源
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		//媒体管理器设置视频源
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);
		//设置输出格式
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		//设置录制视频文件的输出路径
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + File.separator +"yuewu");
		if (!file.exists()) {
			file.mkdirs();
		}
		Log.e("aaa", "record: path "+file.getPath() + File.separator +"乐舞"+"_"+ System.currentTimeMillis()+".mp4");
		// The file name is "乐舞_" plus the current time in milliseconds, inside the yuewu folder
		// under the public Movies directory.
		mediaRecorder.setOutputFile(file.getPath() + File.separator +"乐舞"+"_"+ System.currentTimeMillis()+".mp4");
		//设置音频编码
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
		//设置视频编码
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		//设置视频分辨率
		mediaRecorder.setVideoSize(1080,1920);      //这个不能超过预览尺寸
		// 设置比特率
		mediaRecorder.setVideoEncodingBitRate(5*1024*1024);
		//设置录制频率
		mediaRecorder.setVideoFrameRate(60);
		//设置视频方向
		if (current_camera == 1) {
			// Camera 1 gets a 270 degree hint and camera 0, in the next branch, 90 degrees; any
			// other id sets no hint.
			mediaRecorder.setOrientationHint(270);        //前置旋转270
		} else if (current_camera == 0) {
			mediaRecorder.setOrientationHint(90);     //后置旋转90
		}
		try {
			// prepare applies every setting above and must come before start; only an IOException
			// is caught below.
			mediaRecorder.prepare();
			mediaRecorder.start();
		} catch (IOException e) {
			e.printStackTrace();
			// Nothing is recording: the recorder is dropped and the camera taken back.
			mediaRecorder.release();
			mediaRecorder = null;
			camera.lock();
		}
	}

	/**
	 * After a recording, reopens the rear camera (0), whichever camera was used before.
	 */
	public void stop() {
		// Nothing to stop before a recording starts or after it has stopped.
		if (mediaRecorder == null) {
			return;
		}
		//释放录制资源后锁定并释放摄像头
		mediaRecorder.stop();
		mediaRecorder.release();
		mediaRecorder = null;
		// lock takes the camera back from the recorder before release frees it; openCamera then
		// opens a new instance.
		camera.lock();
		camera.release();
		//打开摄像头并显示预览界面
		openCamera(0, surface);
		Log.e("aaa", "stop: 录制完成");
	}
}
