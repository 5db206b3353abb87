/*
 * Shows the user's saved recordings and pictures from the video and image folders on external
 * storage as two switchable lists, and lets each entry be played or viewed, shared, trimmed or
 * cropped, renamed or deleted. videoAllFile and imageAllFile rebuild videoList and imageList in
 * place, newest first, and hand them to the adapters, so each rename, delete or crop ends by
 * calling one of them to redraw; they also switch which panel is visible. Cropping spans two
 * calls: the image adapter's cut callback stores the target in cropImageUri and launches the crop
 * with CODE_RESULT_REQUEST, and onActivityResult reads that same field back. The header shows the
 * login state and a VIP badge, set in initData and again in onResume from preferences, the
 * application-wide isLogin flag and getUserInfo's result.
 */
package com.sytatec.recording.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.recording.R;
import com.sytatec.recording.adapter.RLVVideoAdapter;
import com.sytatec.recording.adapter.RLVVideoAdapter2;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FileModel;
import com.sytatec.recording.databinding.ActivityMyBinding;
import com.sytatec.recording.global.GlobalConfig;
import com.sytatec.recording.global.GlobalUserData;
import com.sytatec.recording.util.FileUtils;
import com.sytatec.recording.util.PhotoUtils;
import com.sytatec.recording.util.Rxutil;
import com.sytatec.recording.util.TimeUtil;
import com.sytatec.recording.view.InputDialog;
import com.sytatec.recording.viewmodel.VipViewModel;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.login.UserModel;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import gdut.bsx.share2.FileUtil;
import gdut.bsx.share2.Share2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The binding type gives typed access to every view in the layout, and nearly every method here
 * reads or toggles views through it.
 */
public class MyActivity extends BaseActivity<ActivityMyBinding, VipViewModel> {

    /**
     * Backing list for the video adapter, passed to it by reference; adapter positions index
     * straight into it, so it must only change through videoAllFile.
     */
    private List<FileModel> videoList = new ArrayList<>();
    private RLVVideoAdapter videoAdapter;

    /**
     * Backing list for the image adapter, kept the same way as videoList and refilled only by
     * imageAllFile.
     */
    private List<FileModel> imageList = new ArrayList<>();
    private RLVVideoAdapter2 imageAdapter;

    /**
     * Request code for the crop screen; onActivityResult acts only on this code and ignores any
     * other.
     */
    private static final int CODE_RESULT_REQUEST = 1000;
    /**
     * Output file of the crop that is currently running, replaced each time a new crop starts.
     */
    private File fileCropUri;
    /**
     * Holds a trailing slash, because the crop file name is appended to it with no separator.
     */
    private String cropPath;    // 裁剪路径
    /**
     * Uri of the crop target; onActivityResult reads it back, so it only ever describes the most
     * recently started crop.
     */
    private Uri cropImageUri;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        // Base setup runs first, so binding is ready before any view below is touched.
        super.initData();

        // Registers this screen in the application-wide activity list; onDestroy removes it again,
        // so the two calls stay paired.
        AdApplication.mActivity.add(this);

        // Crop output is written into the same folder that imageAllFile scans, which is why a
        // finished crop shows up in the image list after the refresh.
        cropPath = Environment.getExternalStorageDirectory().getPath() + "/QiheRecord/image/";

        // Transparent status bar with dark icons, drawn over the content because fitsSystemWindows
        // is off.
        ImmersionBar.with(this)
                .reset()
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fitsSystemWindows(false).init();

        // Restores the logged-in header from the saved phone number and then asks the server for
        // the user record that decides the VIP badge.
        if (SharedPreferencesUtil.isLogin()) {
            String phone = (String) SharedPreferencesUtil.getParam("Phone", "");
            binding.tvLogin.setText(phone);
            binding.ivLogin.setImageDrawable(getResources().getDrawable(R.drawable.my_icon22));
            Log.e("aaa", "我的界面已经登录");
            getUserInfo();
        }

        binding.rlvVideo.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new RLVVideoAdapter(this, videoList);
        binding.rlvVideo.setAdapter(videoAdapter);
        // Every callback looks its entry up by adapter position in videoList, so the list must not
        // change between the adapter drawing a row and the tap.
        videoAdapter.setOnVideoClickListener(new RLVVideoAdapter.OnVideoClickListener() {
            @Override
            public void onVideoOnClick(final int position) {
                String path = videoList.get(position).getPath();
                // The type is the text after the last dot, e.g. "/x/rec.avi" gives "avi"; the
                // comparison is case-sensitive, so only lowercase "avi" is held back from the
                // player.
                String type = path.substring(path.lastIndexOf(".") + 1, path.length());
                if (type.equals("avi")) {
                    ToastUtils.show("不支持直接播放哦,请在手机相册或文件夹中打开");
                } else {
                    //启动一个新界面
                    Intent intent = new Intent(MyActivity.this, VideoPlayActivity.class);
                    intent.putExtra("path", path);
                    startActivity(intent);
                }
            }

            @Override
            public void onVideoShareOnClick(final int position) {
                String path = videoList.get(position).getPath();
                // Shares through the system chooser; the file is wrapped by FileUtil into a Uri
                // that other apps are allowed to read.
                Share2.Builder builder = new Share2.Builder(MyActivity.this)
                        .setContentType("video/*")
                        .setShareFileUri(FileUtil.getFileUri(MyActivity.this, "video/*", new File(path)));
                Share2 share2 = builder.build();
                share2.shareBySystem();
            }

            @Override
            public void onVideoCutOnClick(final int position) {
                String path = videoList.get(position).getPath();
                // The trim-and-compress screen receives only the source path.
                Intent intent = new Intent(MyActivity.this, VideoCutCompressActivity.class);
                intent.putExtra("path", path);
                startActivity(intent);
            }

            @Override
            public void onVideoRenameOnClick(final int position) {
                String name = videoList.get(position).getName();
                String path = videoList.get(position).getPath();

                // Strips the extension for the dialog's default text, e.g. "rec_01.mp4" becomes
                // "rec_01"; a name with no dot is shown as is.
                String content = name;
                if (name.contains(".")) {
                    int start = name.lastIndexOf(".");
                    int end = name.length();
                    String s = name.substring(start, end);
                    content = name.replace(s, "");
                }

                InputDialog inputDialog = new InputDialog(MyActivity.this, content,false);
                inputDialog.addItemListener(new InputDialog.ItemListener() {
                    @Override
                    public void onClickSure(String content) {
                        // The old file is captured here, because the rename and the media scan
                        // both need its original path.
                        final File file = new File(path);

                        // The last slash bounds the directory and the last dot bounds the
                        // extension; both are kept and only the text between them changes.
                        int startIndex = path.lastIndexOf("/");
                        int endIndex = path.lastIndexOf(".");

                        // 只替换文件名部分，保留目录和扩展名
                        String path2 = path.substring(0, startIndex + 1) + content + path.substring(endIndex);
                        final File file2 = new File(path2);


                        // Refuses a name that is already taken, so an existing file is never
                        // replaced by the rename.
                        if (file2.exists()) {    //判断是否存在
                            ToastUtils.show("该文件名已存在");
                        } else {
                            // renameTo reports failure by returning false; returning here leaves
                            // the list and the media store untouched.
                            if (!file.renameTo(file2)) {  //执行重命名
                                ToastUtils.show("重命名失败");
                                return;
                            }
                            //通知系统媒体库更新
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path2)));
                            //重新扫描系统媒体库
                            MediaScannerConnection.scanFile(MyActivity.this, new String[]{
                                            file.getPath(),
                                            file2.getAbsolutePath()
                                    },
                                    null, new MediaScannerConnection.OnScanCompletedListener() {
                                        // The scan callback runs once for each scanned path, the
                                        // old one and the new one, so the success toast can show
                                        // more than once.
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.e("aaa", "scanFile...1");
                                            ToastUtils.show("重命名成功");
                                        }
                                    });
                            // The list is rebuilt at once from disk and does not wait for the
                            // media scan to finish.
                            videoAllFile();
                        }

                    }

                    @Override
                    public void onClickCanel() {

                    }
                }).show();
            }

            @Override
            public void onVideoDeleteOnClick(final int position) {
                // The name is captured only for the prompt; deletion goes by path.
                String name = videoList.get(position).getName();
                final String path = videoList.get(position).getPath();
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(MyActivity.this);
                normalDialog.setMessage("你确定要删除“" + name + "”吗？");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The list is rebuilt from disk after deleting; when the folder is
                                // then empty, the empty view is shown in place of the list.
                                FileUtils.deleteFile(path);
                                videoAllFile();
                            }
                        });
                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                // 显示
                normalDialog.show();
            }
        });


        binding.rlvImage.setLayoutManager(new LinearLayoutManager(this));
        imageAdapter = new RLVVideoAdapter2(this, imageList);
        binding.rlvImage.setAdapter(imageAdapter);
        // Same position-based callbacks as the video list, but all reading from imageList.
        imageAdapter.setOnVideoClickListener(new RLVVideoAdapter2.OnVideoClickListener() {
            @Override
            public void onVideoOnClick(final int position) {
                String path = imageList.get(position).getPath();
                String name = imageList.get(position).getName();

                // The image viewer gets both the full path and the display name.
                Intent intent = new Intent(MyActivity.this, ImageActivity.class);
                intent.putExtra("path", path);
                intent.putExtra("name", name);
                startActivity(intent);
            }

            @Override
            public void onVideoShareOnClick(final int position) {
                String path = imageList.get(position).getPath();
                // Same system share as for videos, but typed as an image so the chooser offers
                // image targets.
                Share2.Builder builder = new Share2.Builder(MyActivity.this)
                        .setContentType("image/*")
                        .setShareFileUri(FileUtil.getFileUri(MyActivity.this, "image/*", new File(path)));
                Share2 share2 = builder.build();
                share2.shareBySystem();
            }

            @Override
            public void onVideoCutOnClick(final int position) {
                String path = imageList.get(position).getPath();

                // albumUri is only used for logging; the crop source is built separately below.
                Uri albumUri = Uri.fromFile(new File(path));
                Log.e("aaa", "path..." + path);
                Log.e("aaa", "相册Uri..." + albumUri);
                // The time in milliseconds keeps each crop file name distinct, e.g.
                // "剪辑_1700000000000.jpg".
                fileCropUri = new File(cropPath + "剪辑_" + System.currentTimeMillis() + ".jpg");
                cropImageUri = Uri.fromFile(fileCropUri);
                // 裁剪后输出图片的尺寸大小
                int outputX = getResources().getDisplayMetrics().widthPixels;
                int outputY = outputX;
                int aspectX = 1;
                int aspectY = 1;
                // PhotoUtils turns the file Uri back into a path string, which is then parsed into
                // a Uri again below.
                String albumPath = PhotoUtils.getPath(MyActivity.this, Uri.fromFile(new File(path)));

                Uri photoUrl = Uri.parse(albumPath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    photoUrl = FileProvider.getUriForFile(MyActivity.this, "com.sytatec.recording.fileprovider", new File(photoUrl.getPath()));
                }
                // The result comes back to onActivityResult under CODE_RESULT_REQUEST, written to
                // cropImageUri.
                PhotoUtils.cropImageUri(MyActivity.this, photoUrl, cropImageUri, aspectX, aspectY, outputX, outputY, CODE_RESULT_REQUEST);
            }

            @Override
            public void onVideoRenameOnClick(final int position) {
                String name = imageList.get(position).getName();
                String path = imageList.get(position).getPath();

                // Same extension stripping as for videos, e.g. "photo.jpg" gives "photo".
                String content = name;
                if (name.contains(".")) {
                    int start = name.lastIndexOf(".");
                    int end = name.length();
                    String s = name.substring(start, end);
                    content = name.replace(s, "");
                }

                // Same input dialog as the video rename, but created with its third argument set
                // to true.
                InputDialog inputDialog = new InputDialog(MyActivity.this, content,true);
                inputDialog.addItemListener(new InputDialog.ItemListener() {
                    @Override
                    public void onClickSure(String content) {
                        final File file = new File(path);

                        int startIndex = path.lastIndexOf("/");
                        int endIndex = path.lastIndexOf(".");

                        // 只替换文件名部分，保留目录和扩展名
                        String path2 = path.substring(0, startIndex + 1) + content + path.substring(endIndex);
                        final File file2 = new File(path2);


                        // An existing target name stops the rename, so no picture is overwritten.
                        if (file2.exists()) {    //判断是否存在
                            ToastUtils.show("该文件名已存在");
                        } else {
                            if (!file.renameTo(file2)) {  //执行重命名
                                ToastUtils.show("重命名失败");
                                return;
                            }
                            //通知系统媒体库更新
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path2)));
                            //重新扫描系统媒体库
                            MediaScannerConnection.scanFile(MyActivity.this, new String[]{
                                            file.getPath(),
                                            file2.getAbsolutePath()
                                    },
                                    null, new MediaScannerConnection.OnScanCompletedListener() {
                                        @Override
                                        public void onScanCompleted(String path, Uri uri) {
                                            Log.e("aaa", "scanFile...1");
                                            ToastUtils.show("重命名成功");
                                        }
                                    });
                            // Rebuilds the image list, which also keeps the image panel on screen.
                            imageAllFile();
                        }

                    }

                    @Override
                    public void onClickCanel() {

                    }
                }).show();
            }


            @Override
            public void onVideoDeleteOnClick(final int position) {
                String name = imageList.get(position).getName();
                final String path = imageList.get(position).getPath();
                AlertDialog.Builder normalDialog =
                        new AlertDialog.Builder(MyActivity.this);
                normalDialog.setMessage("你确定要删除“" + name + "”吗？");
                normalDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // After deletion the list is rebuilt from disk, so the removed row
                                // disappears.
                                FileUtils.deleteFile(path);
                                imageAllFile();
                            }
                        });
                normalDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                // 显示
                normalDialog.show();
            }
        });


        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this screen also runs onDestroy, which takes it out of the activity
                // list.
                finish();
            }
        });

        binding.llLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a logged-out user is sent to the login screen; tapping while logged in does
                // nothing.
                if (!SharedPreferencesUtil.isLogin()) {
                    startActivity(LoginActivity.class);
                }
            }
        });

        binding.rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyActivity.this, SettingActivity.class);
                startActivity(intent);
            }
        });

        binding.llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The folder is scanned only the first time the tab is shown; later taps reuse the
                // list, which rename, delete and crop keep current themselves.
                if (videoList.size() <= 0) {
                    videoAllFile();
                }
                // The selected tab gets the first text colour and its underline; the other tab is
                // dimmed and its underline hidden.
                binding.tvVideo.setTextColor(getResources().getColor(R.color.text_color1));
                binding.ivVideo.setVisibility(View.VISIBLE);
                binding.tvImage.setTextColor(getResources().getColor(R.color.text_color2));
                binding.ivImage.setVisibility(View.GONE);

                binding.rlVideo.setVisibility(View.VISIBLE);
                binding.rlImage.setVisibility(View.GONE);
            }
        });


        binding.llImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lazy first load as the video tab, but for images.
                if (imageList.size() <= 0) {
                    imageAllFile();
                }
                binding.tvVideo.setTextColor(getResources().getColor(R.color.text_color2));
                binding.ivVideo.setVisibility(View.GONE);
                binding.tvImage.setTextColor(getResources().getColor(R.color.text_color1));
                binding.ivImage.setVisibility(View.VISIBLE);

                binding.rlVideo.setVisibility(View.GONE);
                binding.rlImage.setVisibility(View.VISIBLE);
            }
        });

        binding.ivVipImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyActivity.this, VipActivity.class);
                startActivity(intent);
            }
        });

        // The flag asks for the image tab to open first; it is cleared here, so the request
        // applies to a single opening and later openings show videos.
        if (AdApplication.showImageList) {
            imageAllFile();
            binding.tvVideo.setTextColor(getResources().getColor(R.color.text_color2));
            binding.ivVideo.setVisibility(View.GONE);
            binding.tvImage.setTextColor(getResources().getColor(R.color.text_color1));
            binding.ivImage.setVisibility(View.VISIBLE);

            binding.rlVideo.setVisibility(View.GONE);
            binding.rlImage.setVisibility(View.VISIBLE);
            AdApplication.showImageList = false;
        } else {
            // Default path: load videos, which also makes the video panel visible.
            videoAllFile();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, before the crop request is checked.
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; whether a crop happened is judged by whether the output
        // file exists.
        switch (requestCode) {
            case CODE_RESULT_REQUEST:
                // Reads back the target stored when the crop started, so only the most recent crop
                // is handled.
                String path = PhotoUtils.getPath(MyActivity.this, cropImageUri);
                Log.e("aaa", "裁剪..." + path);
                File pathFile = new File(path);
                // A missing output file is treated as a cancelled crop and only shows a toast.
                if (pathFile.isFile() && pathFile.exists()) {
                    Log.e("aaa", "裁剪...");
                    String name = pathFile.getName();
                    Intent intent = new Intent(MyActivity.this, ImageActivity.class);
                    intent.putExtra("path", path);
                    intent.putExtra("name", name);
                    startActivity(intent);

                    // Rebuilds the image list, so the new crop appears after the viewer screen
                    // returns.
                    imageAllFile();
                } else {
                    ToastUtils.show("图片剪辑已取消");
                    Log.e("aaa", "没有裁剪...");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the user record, stores it in GlobalUserData and shows or hides the VIP badge from
     * its level and expiry date.
     */
    private void getUserInfo() {
        UserUtil.getUserInfoCallBack2(null, new UserUtil.UserInfoCallBack2() {
            @Override
            public void onSuccess(UserModel.DataBean userData) {
                // Stored globally, so other screens can read the same user record.
                GlobalUserData.userData = userData;
                String vipDate = GlobalUserData.userData.getExpireDate();

                // A user level of 4 shows the badge without looking at the expiry date.
                if (GlobalUserData.userData.getUserLevel() == 4) {
                    binding.ivVipImage.setVisibility(View.VISIBLE);
                } else if (vipDate == null || "".equals(vipDate) || TextUtils.isEmpty(vipDate)) {
                    Log.e("aaa", "日期1：" + vipDate);
                    binding.ivVipImage.setVisibility(View.GONE);
                } else {
                    // Any non-empty expiry date shows the badge; the formatted date is only logged
                    // and is not compared with the current time.
                    String dateSample = TimeUtil.timeStamp2Date(vipDate, null);
                    Log.e("aaa", "日期2：" + dateSample);
                    binding.ivVipImage.setVisibility(View.VISIBLE);
                }

            }

            // On failure the badge keeps whatever state it already had.
            @Override
            public void onFail(String msg) {
            }
        });
    }


    @Override
    protected void onResume() {
        // Runs after returning from login, settings or the VIP screen, so the header is brought up
        // to date here.
        super.onResume();
        // The application-wide flag is cleared as soon as it is read, so a login refreshes the
        // header only once.
        if (AdApplication.isLogin) {
            AdApplication.isLogin = false;
            Log.e("aaa", "onResume...1");
            String phone = (String) SharedPreferencesUtil.getParam("Phone", "");
            binding.tvLogin.setText(phone);
            binding.ivLogin.setImageDrawable(getResources().getDrawable(R.drawable.my_icon22));


            getUserInfo();
        } else {
            // Logged in without a new login: the header set earlier is kept as is.
            if (SharedPreferencesUtil.isLogin()) {
                Log.e("aaa", "onResume...2");
            } else {
                Log.e("aaa", "onResume...3");

                // Logged out: header reset to the login prompt and the badge hidden.
                binding.tvLogin.setText("点击登录");
                binding.ivLogin.setImageDrawable(getResources().getDrawable(R.drawable.my_icon11));

                binding.ivVipImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds videoList from the video output folder, newest first, and shows either the list or
     * the empty view.
     */
    private void videoAllFile() {
        // If this folder does not exist, the method returns without changing any view.
        String videoDirPath = Environment.getExternalStorageDirectory() + "/QiheRecord/video/";
        File videoDir = new File(videoDirPath);
        if (videoDir.exists()) {
            Log.e("aaa", "video文件夹已经创建...");
            // The files are listed from the GlobalConfig output path, while the existence check
            // above uses the path built here.
            List<File> list = FileUtils.listFilesInDir(GlobalConfig.PATH_OUTPUT_VIDEO_DIR);
            // videoList is cleared only when at least one file is found; with none, the old
            // entries stay in the list and the empty view is shown.
            if (list.size() > 0) {
                videoList.clear();

                //按时间大小进行排序,从大到小
                Collections.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        // 排序规则（时间），根据需要定义

                        long diff = file2.lastModified() - file1.lastModified();//时间戳作差
                        // Only the sign of diff is returned, since casting the long difference to
                        // int could flip its sign.
                        if (diff > 0) {
                            return 1;
                        } else if (diff == 0) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });
                for (int i = 0; i < list.size(); i++) {
                    File file = list.get(i);
                    // Zero-length files are deleted from disk and left out of the list.
                    if (file.length() > 0) {
                        FileModel fileModel = new FileModel();
                        fileModel.setName(file.getName());
                        fileModel.setPath(file.getPath());
                        fileModel.setSize(Rxutil.showFileSize(file.length()));
                        fileModel.setTime1(file.lastModified());

                        // The duration is read from the file's media metadata and formatted for
                        // display.
                        String time = FileUtils.getTime(FileUtils.getVideoTime(file.getPath()));
                        fileModel.setTime(time);
                        videoList.add(fileModel);
                    } else {
                        file.delete();
                    }

                }
                Log.e("aaa", "audioList.size()..." + videoList.size());
                // The adapter is created in initData before any refresh runs, so this check only
                // matters if the method is called earlier.
                if (videoAdapter != null) {
                    Log.e("aaa", "...1");
                    videoAdapter.setNewData(videoList);
                }
                Log.e("aaa", "...2");
                // The refresh also switches the visible panel to videos, so calling it from
                // anywhere brings the video tab forward.
                binding.rlVideo.setVisibility(View.VISIBLE);
                binding.rlImage.setVisibility(View.GONE);
                binding.rlvVideo.setVisibility(View.VISIBLE);
                binding.llVideoEmpty.setVisibility(View.GONE);
            } else {
                binding.rlVideo.setVisibility(View.VISIBLE);
                binding.rlImage.setVisibility(View.GONE);
                binding.rlvVideo.setVisibility(View.GONE);
                binding.llVideoEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same rebuild as videoAllFile for the image output folder, without reading any duration.
     */
    private void imageAllFile() {
        String imageDirPath = Environment.getExternalStorageDirectory() + "/QiheRecord/image/";
        File imageDir = new File(imageDirPath);
        if (imageDir.exists()) {
            Log.e("aaa", "image文件夹已经创建...");
            // Listed from the GlobalConfig image path, while the existence check above uses the
            // path built here.
            List<File> list = FileUtils.listFilesInDir(GlobalConfig.PATH_OUTPUT_IMAGE_DIR);
            // With no files, imageList keeps its old entries and only the empty view is shown.
            if (list.size() > 0) {
                imageList.clear();

                //按时间大小进行排序,从大到小
                Collections.sort(list, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        // 排序规则（时间），根据需要定义

                        long diff = file2.lastModified() - file1.lastModified();//时间戳作差
                        if (diff > 0) {
                            return 1;
                        } else if (diff == 0) {
                            return 0;
                        } else {
                            return -1;
                        }
                    }
                });

                for (int i = 0; i < list.size(); i++) {
                    File file = list.get(i);
                    // Zero-length images are deleted from disk and not listed.
                    if (file.length() > 0) {
                        FileModel fileModel = new FileModel();
                        fileModel.setName(file.getName());
                        fileModel.setPath(file.getPath());
                        fileModel.setSize(Rxutil.showFileSize(file.length()));
                        fileModel.setTime1(file.lastModified());
                        imageList.add(fileModel);
                    } else {
                        file.delete();
                    }

                }

                Log.e("aaa", "imageList.size()..." + imageList.size());
                if (imageAdapter != null) {
                    Log.e("aaa", "...1");
                    imageAdapter.setNewData(imageList);
                }
                Log.e("aaa", "...2");
                // The refresh also switches the visible panel to images.
                binding.rlVideo.setVisibility(View.GONE);
                binding.rlImage.setVisibility(View.VISIBLE);
                binding.rlvImage.setVisibility(View.VISIBLE);
                binding.llImageEmpty.setVisibility(View.GONE);
            } else {
                binding.rlVideo.setVisibility(View.GONE);
                binding.rlImage.setVisibility(View.VISIBLE);
                binding.rlvImage.setVisibility(View.GONE);
                binding.llImageEmpty.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the duration in milliseconds from the file's metadata and returns it formatted by
     * FileUtils.getTime.
     */
    private String getDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever(); //创建MediaMetadataRetriever对象
        retriever.setDataSource(path);                                    //初始化音频文件所在完整路径
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);    //获取音频持续时间
        // The metadata value is a string of milliseconds, so it is parsed before formatting.
        return FileUtils.getTime(Long.parseLong(duration));
    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void verteAdSuceess() {

    }

    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the entry added in initData, so the activity list does not keep this finished
        // screen.
        AdApplication.mActivity.remove(this);
    }
}
