/*
 * Shows and edits the app's recording and account settings. initData runs once per creation: it
 * reads each setting through SharedPreferencesUtil, copies resolution, frame rate and countdown
 * into static AdApplication fields, fills the summary labels, posts the shake and screen-off
 * switches on EventBus, and wires the click handlers. Each of the four choice dialogs is built
 * fresh, highlights the stored choice and, on a pick, writes the preference and summary label
 * together, plus the matching AdApplication field for all but audio. Logout and account deletion
 * clear the same login keys and close the screen. The activity joins AdApplication.mActivity at
 * start and leaves it in onDestroy.
 */
package com.sytatec.recording.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.sytatec.recording.R;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FloatBean;
import com.sytatec.recording.bean.ScreenState;
import com.sytatec.recording.bean.ScreenWobble;
import com.sytatec.recording.databinding.ActivitySettingBinding;
import com.sytatec.recording.global.GlobalUserData;
import com.sytatec.recording.record.FloatWindowService;
import com.sytatec.recording.viewmodel.VipViewModel;
import com.xinqidian.adcommon.base.BaseActivity;
import com.xinqidian.adcommon.login.UserUtil;
import com.xinqidian.adcommon.ui.activity.FeedBackActivity;
import com.xinqidian.adcommon.ui.activity.WebViewActivity;
import com.xinqidian.adcommon.util.JumpUtils;
import com.xinqidian.adcommon.util.KeyInformationData;
import com.xinqidian.adcommon.util.SharedPreferencesUtil;
import com.xinqidian.adcommon.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen class on BaseActivity with ActivitySettingBinding and VipViewModel; the binding field
 * used throughout is inherited from that base class, not declared here.
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding, VipViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Supplies the layout resource whose generated binding is ActivitySettingBinding, the type
        // every binding.* reference below relies on.
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return 4;
    }

    @Override
    public void initData() {
        // The base setup runs first so that binding and the rest of the inherited state are ready
        // before any view below is touched.
        super.initData();
        // Registers this screen in the shared activity list; the matching remove in onDestroy
        // keeps the list from holding a finished activity.
        AdApplication.mActivity.add(this);

        // Resets any earlier bar styling, then makes the status bar transparent with dark icons
        // and does not fit system windows, so the layout itself draws under the status bar.
        ImmersionBar.with(this).reset()
                .transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(false).init();

        // The deletion row and logout button are visible only while logged in, so neither confirm
        // dialog can be opened by a signed-out user; both handlers hide them again after success.
        if (SharedPreferencesUtil.isLogin()){
            binding.rlZhuxiao.setVisibility(View.VISIBLE);
            binding.tvExitLogin.setVisibility(View.VISIBLE);
        }else {
            binding.rlZhuxiao.setVisibility(View.GONE);
            binding.tvExitLogin.setVisibility(View.GONE);
        }

        // Display text only: the external storage root with the fixed recording subpath appended;
        // nothing here creates or checks that directory.
        binding.tvPath.setText(Environment.getExternalStorageDirectory() + "/QiheRecord/" + "video/");
        // Version label is the installed version name with a leading "V", for example version name
        // 1.2.0 shows as V1.2.0.
        binding.tvVersion.setText("V"+ KeyInformationData.getInstance(SettingActivity.this).getAppVersionName());

        binding.rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.rlFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Opens the store page for this package through a market: URI; any activity that handles
        // ACTION_VIEW for that scheme may answer.
        binding.rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no installed app can handle the market intent, startActivity throws; the
                // catch turns that into a short toast instead of a crash.
                try {
                    String mAddress = "market://details?id=" + getPackageName();
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse(mAddress));
                    startActivity(marketIntent);
                } catch (Exception e) {
                    Toast.makeText(SettingActivity.this, "暂无发现应用市场", Toast.LENGTH_SHORT).show();
                }
            }
        });

        binding.rlOpinion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared feedback screen; no extras are passed.
                startActivity(new Intent(SettingActivity.this, FeedBackActivity.class));
            }
        });

        binding.rlService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to JumpUtils for the customer-service contact; the jump itself happens
                // outside this class.
                new JumpUtils(SettingActivity.this).jumpQQ();
            }
        });

        binding.rlXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shared web view with a title and a page address as the "title" and
                // "url" extras; the privacy row below uses the same two keys in the other order,
                // which does not matter for extras.
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://www.app-legal.example/user_agreement.html");
                startActivity(intent);
            }
        });

        binding.rlYinsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, WebViewActivity.class);
                intent.putExtra("url", "https://www.app-legal.example/privacy_policy.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        });

        binding.rlZhuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account deletion asks for confirmation first; the negative button has no
                // listener, so it only dismisses the dialog.
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle("提示")
                        .setMessage("注销用户后,当前用户数据全部删除，且不可找回和恢复,确定注销吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Local state is cleared only in onSuccess; loginFial, onSuccess2
                                // and onFail are empty, so on any of those outcomes the user stays
                                // logged in and the screen stays open with no message.
                                UserUtil.UserClean(new UserUtil.CallBack() {
                                    @Override
                                    public void loginFial() {

                                    }

                                    @Override
                                    public void onSuccess() {
                                        // Clears the in-memory login flag and user object first,
                                        // then the persisted keys below; the logout handler clears
                                        // exactly the same set, so a key added to one should be
                                        // added to the other.
                                        AdApplication.isLogin = false;
                                        GlobalUserData.userData = null;

                                        // After exitLogin the four stored account fields are
                                        // overwritten with empty strings rather than removed, so
                                        // later reads see "" instead of a missing value.
                                        SharedPreferencesUtil.exitLogin();
                                        SharedPreferencesUtil.setParam("Phone","");
                                        SharedPreferencesUtil.setParam("PWD","");
                                        SharedPreferencesUtil.setParam("account","");
                                        SharedPreferencesUtil.setParam("login_date","");

                                        ToastUtils.show("注销成功");

                                        // Hides the account rows before finishing; with finish
                                        // right after, this only matters for the brief moment
                                        // before the screen closes.
                                        binding.rlZhuxiao.setVisibility(View.GONE);
                                        binding.tvExitLogin.setVisibility(View.GONE);

                                        finish();
                                    }

                                    @Override
                                    public void onSuccess2(String mes) {

                                    }

                                    @Override
                                    public void onFail() {

                                    }


                                });
                            }
                        })
                        .show();
            }
        });

        binding.tvExitLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout is purely local: unlike deletion there is no server call, so confirming
                // always clears state and closes the screen.
                new AlertDialog.Builder(SettingActivity.this)
                        .setTitle("提示")
                        .setMessage("确认要退出吗?")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same clearing sequence as a successful account deletion:
                                // in-memory flags, then exitLogin, then the four stored fields set
                                // to "".
                                AdApplication.isLogin = false;
                                GlobalUserData.userData = null;

                                SharedPreferencesUtil.exitLogin();
                                SharedPreferencesUtil.setParam("Phone","");
                                SharedPreferencesUtil.setParam("PWD","");
                                SharedPreferencesUtil.setParam("account","");
                                SharedPreferencesUtil.setParam("login_date","");

                                ToastUtils.show("退出成功");

                                binding.rlZhuxiao.setVisibility(View.GONE);
                                binding.tvExitLogin.setVisibility(View.GONE);

                                finish();
                            }
                        })
                        .show();
            }
        });

        //分辨率
        String resolution_settings = (String) SharedPreferencesUtil.getParam("resolution_setting", "");
        // Maps the stored resolution key to AdApplication.HD and the label: missing or
        // "tv_resolution_2k" gives 7 and 2K, "tv_resolution_1080p" gives 5, "tv_resolution_720p"
        // gives 3. A null read is caught by TextUtils.isEmpty before the null test. An unknown
        // string matches no branch, so HD keeps its previous value and the label keeps the
        // layout's text.
        if("".equals(resolution_settings) || "tv_resolution_2k".equals(resolution_settings)
                || TextUtils.isEmpty(resolution_settings) || resolution_settings == null){
            AdApplication.HD = 7;
            binding.tvFbl.setText("2K");
        }else if ("tv_resolution_1080p".equals(resolution_settings)){
            AdApplication.HD = 5;
            binding.tvFbl.setText("1080P");
        }else if ("tv_resolution_720p".equals(resolution_settings)){
            AdApplication.HD = 3;
            binding.tvFbl.setText("720P");
        }

        binding.rlFbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the bottom resolution picker; a pick updates HD, the preference and tvFbl
                // at once.
                showResolutionDialog();
            }
        });

        //录制帧率
        String frame_settings = (String) SharedPreferencesUtil.getParam("audio_frame", "");
        // Frame rate is stored under "audio_frame" as decimal text; empty, missing or "30" gives
        // 30, and "20", "40", "50" and "60" map to the same number. Any other text, such as "45",
        // leaves AdApplication.FPS and the label unchanged.
        if("".equals(frame_settings) || "30".equals(frame_settings) ||
                TextUtils.isEmpty(frame_settings) || frame_settings == null){
            AdApplication.FPS = 30;
            binding.tvFrame.setText("30FPS");
        }else if ("20".equals(frame_settings)){
            AdApplication.FPS = 20;
            binding.tvFrame.setText("20FPS");
        }else if ("40".equals(frame_settings)){
            AdApplication.FPS = 40;
            binding.tvFrame.setText("40FPS");
        }else if ("50".equals(frame_settings)){
            AdApplication.FPS = 50;
            binding.tvFrame.setText("50FPS");
        }else if ("60".equals(frame_settings)){
            AdApplication.FPS = 60;
            binding.tvFrame.setText("60FPS");
        }

        binding.rlZlv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFrameDialog();
            }
        });

        //录制音频
        String audio_settings = (String) SharedPreferencesUtil.getParam("audio_setting", "");
        // Audio mode only drives the label here; unlike resolution, frame rate and countdown, no
        // AdApplication field is set, so the choice lives in the "audio_setting" preference alone.
        if("".equals(audio_settings) || "tv_out_audio".equals(audio_settings)
                || TextUtils.isEmpty(audio_settings) || audio_settings == null){
            binding.tvAudio.setText("麦克风");
        }else if ("tv_in_audio".equals(audio_settings)){
            binding.tvAudio.setText("内部录制");
        }else if ("tv_close_audio".equals(audio_settings)){
            binding.tvAudio.setText("静音");
        }
        binding.rlLzyp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAudioDialog();
            }
        });

        //录制倒计时
        String countDown_settings = (String) SharedPreferencesUtil.getParam("record_time", "");
        Log.e("aaa","record_time..."+countDown_settings);
        // Countdown in seconds: empty, missing or "3" gives 3; "0" sets countDown to 0 and shows
        // the countdown-off label; "5" and "10" map directly. Other text leaves both unchanged.
        if ("".equals(countDown_settings) || "3".equals(countDown_settings)
                || TextUtils.isEmpty(countDown_settings) || countDown_settings == null){
            AdApplication.countDown = 3;
            binding.tvTime.setText("3秒");
        }else if ("0".equals(countDown_settings)){
            AdApplication.countDown = 0;
            binding.tvTime.setText("倒计时关闭");
        }else if ("5".equals(countDown_settings)){
            AdApplication.countDown = 5;
            binding.tvTime.setText("5秒");
        }else if ("10".equals(countDown_settings)){
            AdApplication.countDown = 10;
            binding.tvTime.setText("10秒");
        }
        binding.rlDjs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog();
            }
        });

        //灵敏摇一摇
        String shake_setting = (String) SharedPreferencesUtil.getParam("record_shake", "");
        Log.e("aaa","record_shake..."+shake_setting);
        // Any stored value other than empty or "0" counts as on, so "1" and any other text both
        // show the open switch. The current state is posted on EventBus each time this screen is
        // built, so subscribers receive it even if the user never taps.
        if ("".equals(shake_setting) || "0".equals(shake_setting)
                || TextUtils.isEmpty(shake_setting) || shake_setting == null){
            binding.rlClose.setVisibility(View.VISIBLE);
            binding.rlOpen.setVisibility(View.GONE);

            ScreenWobble event = new ScreenWobble();
            event.setScreenWobble(false);
            EventBus.getDefault().post(event);
        }else {
            binding.rlClose.setVisibility(View.GONE);
            binding.rlOpen.setVisibility(View.VISIBLE);

            ScreenWobble event = new ScreenWobble();
            event.setScreenWobble(true);
            EventBus.getDefault().post(event);
        }
        binding.rlYyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored value again at tap time instead of using the one read at
                // startup, so each tap flips whatever is stored now; it writes "1" or "0" and
                // posts the matching ScreenWobble event.
                String shake_setting2 = (String) SharedPreferencesUtil.getParam("record_shake", "");
                if ("".equals(shake_setting2) || "0".equals(shake_setting2)
                        || TextUtils.isEmpty(shake_setting2) || shake_setting2 == null){
                    binding.rlClose.setVisibility(View.GONE);
                    binding.rlOpen.setVisibility(View.VISIBLE);
                    SharedPreferencesUtil.setParam("record_shake", "1");
                    ScreenWobble event = new ScreenWobble();
                    event.setScreenWobble(true);
                    EventBus.getDefault().post(event);
                }else {
                    binding.rlClose.setVisibility(View.VISIBLE);
                    binding.rlOpen.setVisibility(View.GONE);
                    SharedPreferencesUtil.setParam("record_shake", "0");
                    ScreenWobble event = new ScreenWobble();
                    event.setScreenWobble(false);
                    EventBus.getDefault().post(event);
                }
                Log.e("aaa","record_shake2..."+(String) SharedPreferencesUtil.getParam("record_shake", ""));
            }
        });

        //开启悬浮窗
        String xfc_setting = (String) SharedPreferencesUtil.getParam("record_suspension", "");
        Log.e("aaa","record_suspension4..."+xfc_setting);
        // At startup the floating-window switch only sets its visuals; unlike the shake and
        // screen-off switches, no service is started and no event is posted here.
        if ("".equals(xfc_setting) || "0".equals(xfc_setting)
                || TextUtils.isEmpty(xfc_setting) || xfc_setting == null){
            binding.rlClose2.setVisibility(View.VISIBLE);
            binding.rlOpen2.setVisibility(View.GONE);
        }else {
            binding.rlClose2.setVisibility(View.GONE);
            binding.rlOpen2.setVisibility(View.VISIBLE);
        }
        binding.rlGbxfc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFloat is set to true on every tap, in both the on and off branches.
                AdApplication.isFloat = true;
                String xfc_setting2 = (String) SharedPreferencesUtil.getParam("record_suspension", "");
                if ("".equals(xfc_setting2) || "0".equals(xfc_setting2)
                        || TextUtils.isEmpty(xfc_setting2) || xfc_setting2 == null){
                    binding.rlClose2.setVisibility(View.GONE);
                    binding.rlOpen2.setVisibility(View.VISIBLE);
                    // "1" is saved before the overlay permission is known. If the settings screen
                    // is opened instead, the main screen's onResume checks the grant (authority)
                    // and starts the service or turns the switch back off.
                    SharedPreferencesUtil.setParam("record_suspension", "1");
                    // From API 23 the overlay permission must be checked at run time; below that
                    // level the service is started without a check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(SettingActivity.this)) {
                            Intent intent = new Intent(SettingActivity.this, FloatWindowService.class);
                            startService(intent);
                            Log.e("aaa", "开启悬浮窗口服务2");
                        } else {
                            // Sends the user to the system overlay-permission page for this
                            // package with request code 0; the service is not started on this
                            // path.
                            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName())), 0);
                            // The authority flag is raised only on the permission-request path,
                            // marking that a grant is still pending when the user returns.
                            AdApplication.authority = true;
                            Log.e("aaa", "授权悬浮窗口服务2");
                        }
                    } else {
                        Intent intent = new Intent(SettingActivity.this, FloatWindowService.class);
                        startService(intent);
                    }
                }else {
                    // Turning the window off stores "0" and posts a FloatBean with finish set to
                    // true for subscribers to react to; this handler does not call stopService
                    // itself.
                    binding.rlClose2.setVisibility(View.VISIBLE);
                    binding.rlOpen2.setVisibility(View.GONE);
                    SharedPreferencesUtil.setParam("record_suspension", "0");
                    FloatBean floatBean = new FloatBean();
                    floatBean.setFinish(true);
                    EventBus.getDefault().post(floatBean);
                }
                Log.e("aaa","record_suspension5..."+(String) SharedPreferencesUtil.getParam("record_suspension", ""));
            }
        });

        //屏幕熄灭暂停录制
        String rest_setting = (String) SharedPreferencesUtil.getParam("record_rest", "");
        Log.e("aaa","record_rest..."+rest_setting);
        // Same rule as the shake switch: empty, missing or "0" is off, anything else is on, and
        // the ScreenState event is posted on every build of this screen.
        if ("".equals(rest_setting) || "0".equals(rest_setting)
                || TextUtils.isEmpty(rest_setting) || rest_setting == null){
            binding.rlClose3.setVisibility(View.VISIBLE);
            binding.rlOpen3.setVisibility(View.GONE);

            ScreenState screenState = new ScreenState();
            screenState.setScreenState(false);
            EventBus.getDefault().post(screenState);
        }else {
            binding.rlClose3.setVisibility(View.GONE);
            binding.rlOpen3.setVisibility(View.VISIBLE);

            ScreenState screenState = new ScreenState();
            screenState.setScreenState(true);
            EventBus.getDefault().post(screenState);
        }
        binding.rlXp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the stored value again at tap time, flips it between "1" and "0", and
                // posts a ScreenState carrying the new value.
                String rest_setting2 = (String) SharedPreferencesUtil.getParam("record_rest", "");
                if ("".equals(rest_setting2) || "0".equals(rest_setting2)
                        || TextUtils.isEmpty(rest_setting2) || rest_setting2 == null){
                    binding.rlClose3.setVisibility(View.GONE);
                    binding.rlOpen3.setVisibility(View.VISIBLE);
                    SharedPreferencesUtil.setParam("record_rest", "1");

                    ScreenState screenState = new ScreenState();
                    screenState.setScreenState(true);
                    EventBus.getDefault().post(screenState);
                }else {
                    binding.rlClose3.setVisibility(View.VISIBLE);
                    binding.rlOpen3.setVisibility(View.GONE);
                    SharedPreferencesUtil.setParam("record_rest", "0");

                    ScreenState screenState = new ScreenState();
                    screenState.setScreenState(false);
                    EventBus.getDefault().post(screenState);
                }
                Log.e("aaa","record_rest2..."+(String) SharedPreferencesUtil.getParam("record_rest", ""));
            }
        });

    }

    /**
     * Bottom sheet with three resolution options. A new Dialog is built on each call, so the
     * highlight is always recomputed from the stored preference, not kept from an earlier opening.
     */
    private void showResolutionDialog() {
        // Declared final so the option listeners below can capture it and dismiss it.
        final Dialog dialog = new Dialog(this);
        View inflate = View.inflate(this, R.layout.dialog_resolution, null);
        TextView tv_resolution_2k = inflate.findViewById(R.id.tv_resolution_2k);
        TextView tv_resolution_1080p = inflate.findViewById(R.id.tv_resolution_1080p);
        TextView tv_resolution_720p = inflate.findViewById(R.id.tv_resolution_720p);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);

        // The selected option gets _btn_audio2 with color_collection5, the others _btn_audio1 with
        // color_collection55. The same default rule as initData applies, so a missing value
        // highlights 2K; an unknown value matches no branch and all three keep the layout's
        // styling.
        String resolution_settings = (String) SharedPreferencesUtil.getParam("resolution_setting", "");
        if("".equals(resolution_settings) || "tv_resolution_2k".equals(resolution_settings)
                || TextUtils.isEmpty(resolution_settings) || resolution_settings == null){
            tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection5));
            tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection55));
        }else if ("tv_resolution_1080p".equals(resolution_settings)){
            tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection5));
            tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection55));
        }else if ("tv_resolution_720p".equals(resolution_settings)){
            tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection5));
        }

        tv_resolution_2k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option writes the static field, the preference and the summary label
                // together. Example: tapping 1080P sets HD to 5 and stores "tv_resolution_1080p",
                // so the next initData resolves the same 5 and 1080P.
                AdApplication.HD = 7;
                SharedPreferencesUtil.setParam("resolution_setting", "tv_resolution_2k");
                tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection5));
                tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection55));
                binding.tvFbl.setText("2K");
                dialog.dismiss();
            }
        });

        tv_resolution_1080p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.HD = 5;
                SharedPreferencesUtil.setParam("resolution_setting", "tv_resolution_1080p");
                tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection5));
                tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection55));
                binding.tvFbl.setText("1080P");
                dialog.dismiss();
            }
        });
        tv_resolution_720p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.HD = 3;
                SharedPreferencesUtil.setParam("resolution_setting", "tv_resolution_720p");
                tv_resolution_2k.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_2k.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_resolution_1080p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_resolution_1080p.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_resolution_720p.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_resolution_720p.setTextColor(getResources().getColor(R.color.color_collection5));
                binding.tvFbl.setText("720P");
                dialog.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The content view is set before the window is styled; the sheet spans the full width,
        // sits at the bottom edge, and closes on an outside tap without changing the setting.
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_dialog_background));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Bottom sheet with three audio modes, built the same way as the resolution sheet; picks
     * change only the preference and the tvAudio label.
     */
    private void showAudioDialog() {
        final Dialog dialog = new Dialog(this);
        View inflate = View.inflate(this, R.layout.dialog_audio, null);
        TextView tv_out_audio = inflate.findViewById(R.id.tv_out_audio);
        TextView tv_in_audio = inflate.findViewById(R.id.tv_in_audio);
        TextView tv_close_audio = inflate.findViewById(R.id.tv_close_audio);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);

        String audio_settings = (String) SharedPreferencesUtil.getParam("audio_setting", "");
        // Empty, missing or "tv_out_audio" highlights the microphone option; "tv_in_audio" and
        // "tv_close_audio" highlight their own rows, and any other value leaves all three
        // unstyled.
        if("".equals(audio_settings) || "tv_out_audio".equals(audio_settings)
                || TextUtils.isEmpty(audio_settings) || audio_settings == null){
            tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection5));
            tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection55));
        }else if ("tv_in_audio".equals(audio_settings)){
            tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection5));
            tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection55));
        }else if ("tv_close_audio".equals(audio_settings)){
            tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
            tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection55));
            tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
            tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection5));
        }

        tv_out_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is set before the value is stored; both happen before dismiss, so
                // closing the sheet never loses the pick.
                binding.tvAudio.setText("麦克风");
                SharedPreferencesUtil.setParam("audio_setting", "tv_out_audio");
                tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection5));
                tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                dialog.dismiss();
            }
        });

        tv_in_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvAudio.setText("内部录制");
                SharedPreferencesUtil.setParam("audio_setting", "tv_in_audio");
                tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection5));
                tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                // Only the internal-recording pick shows the notice. showTip builds its own
                // Dialog, so it stays on screen after this sheet is dismissed on the next line.
                showTip();
                dialog.dismiss();
            }
        });
        tv_close_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.tvAudio.setText("静音");
                SharedPreferencesUtil.setParam("audio_setting", "tv_close_audio");
                tv_out_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_out_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_in_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio1));
                tv_in_audio.setTextColor(getResources().getColor(R.color.color_collection55));
                tv_close_audio.setBackgroundDrawable(getResources().getDrawable(R.drawable._btn_audio2));
                tv_close_audio.setTextColor(getResources().getColor(R.color.color_collection5));
                dialog.dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_dialog_background));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Centered wrap-content notice with a single cancel control; it changes no setting and an
     * outside tap also closes it.
     */
    private void showTip() {
        final Dialog dialog = new Dialog(this);
        View inflate = View.inflate(this, R.layout.dialog_tip, null);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_dialog_background));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Centered picker with five frame rates: each RelativeLayout row takes the tap, and the
     * ImageView beside it shows selected_icon22 for the current rate and unselected_icon for the
     * rest.
     */
    private void showFrameDialog() {
        final Dialog dialog = new Dialog(this);
        View inflate = View.inflate(this, R.layout.dialog_frame, null);
        RelativeLayout rl_20 = inflate.findViewById(R.id.rl_20);
        RelativeLayout rl_30 = inflate.findViewById(R.id.rl_30);
        RelativeLayout rl_40 = inflate.findViewById(R.id.rl_40);
        RelativeLayout rl_50 = inflate.findViewById(R.id.rl_50);
        RelativeLayout rl_60 = inflate.findViewById(R.id.rl_60);
        ImageView iv_20 = inflate.findViewById(R.id.iv_20);
        ImageView iv_30 = inflate.findViewById(R.id.iv_30);
        ImageView iv_40 = inflate.findViewById(R.id.iv_40);
        ImageView iv_50 = inflate.findViewById(R.id.iv_50);
        ImageView iv_60 = inflate.findViewById(R.id.iv_60);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);

        String frame_settings = (String) SharedPreferencesUtil.getParam("audio_frame", "");
        // Empty, missing or "30" marks 30; the other four strings mark their own rows. An unknown
        // value matches no branch, leaving every icon as the layout sets it.
        if("".equals(frame_settings) || "30".equals(frame_settings)
                || TextUtils.isEmpty(frame_settings) || frame_settings == null){
            iv_20.setImageResource(R.drawable.unselected_icon);
            iv_30.setImageResource(R.drawable.selected_icon22);
            iv_40.setImageResource(R.drawable.unselected_icon);
            iv_50.setImageResource(R.drawable.unselected_icon);
            iv_60.setImageResource(R.drawable.unselected_icon);
        }else if ("20".equals(frame_settings)){
            iv_20.setImageResource(R.drawable.selected_icon22);
            iv_30.setImageResource(R.drawable.unselected_icon);
            iv_40.setImageResource(R.drawable.unselected_icon);
            iv_50.setImageResource(R.drawable.unselected_icon);
            iv_60.setImageResource(R.drawable.unselected_icon);
        }else if ("40".equals(frame_settings)){
            iv_20.setImageResource(R.drawable.unselected_icon);
            iv_30.setImageResource(R.drawable.unselected_icon);
            iv_40.setImageResource(R.drawable.selected_icon22);
            iv_50.setImageResource(R.drawable.unselected_icon);
            iv_60.setImageResource(R.drawable.unselected_icon);
        }else if ("50".equals(frame_settings)){
            iv_20.setImageResource(R.drawable.unselected_icon);
            iv_30.setImageResource(R.drawable.unselected_icon);
            iv_40.setImageResource(R.drawable.unselected_icon);
            iv_50.setImageResource(R.drawable.selected_icon22);
            iv_60.setImageResource(R.drawable.unselected_icon);
        }else if ("60".equals(frame_settings)){
            iv_20.setImageResource(R.drawable.unselected_icon);
            iv_30.setImageResource(R.drawable.unselected_icon);
            iv_40.setImageResource(R.drawable.unselected_icon);
            iv_50.setImageResource(R.drawable.unselected_icon);
            iv_60.setImageResource(R.drawable.selected_icon22);
        }

        rl_20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row sets FPS, the tvFrame label and the stored "audio_frame" text to the
                // same number. Example: tapping the 60 row sets FPS to 60, shows 60FPS and stores
                // "60", which initData maps back to 60.
                AdApplication.FPS = 20;
                binding.tvFrame.setText("20FPS");
                SharedPreferencesUtil.setParam("audio_frame", "20");
                iv_20.setImageResource(R.drawable.selected_icon22);
                iv_30.setImageResource(R.drawable.unselected_icon);
                iv_40.setImageResource(R.drawable.unselected_icon);
                iv_50.setImageResource(R.drawable.unselected_icon);
                iv_60.setImageResource(R.drawable.unselected_icon);
                dialog.dismiss();
            }
        });
        rl_30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.FPS = 30;
                binding.tvFrame.setText("30FPS");
                SharedPreferencesUtil.setParam("audio_frame", "30");
                iv_20.setImageResource(R.drawable.unselected_icon);
                iv_30.setImageResource(R.drawable.selected_icon22);
                iv_40.setImageResource(R.drawable.unselected_icon);
                iv_50.setImageResource(R.drawable.unselected_icon);
                iv_60.setImageResource(R.drawable.unselected_icon);
                dialog.dismiss();
            }
        });
        rl_40.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.FPS = 40;
                binding.tvFrame.setText("40FPS");
                SharedPreferencesUtil.setParam("audio_frame", "40");
                iv_20.setImageResource(R.drawable.unselected_icon);
                iv_30.setImageResource(R.drawable.unselected_icon);
                iv_40.setImageResource(R.drawable.selected_icon22);
                iv_50.setImageResource(R.drawable.unselected_icon);
                iv_60.setImageResource(R.drawable.unselected_icon);
                dialog.dismiss();
            }
        });
        rl_50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.FPS = 50;
                binding.tvFrame.setText("50FPS");
                SharedPreferencesUtil.setParam("audio_frame", "50");
                iv_20.setImageResource(R.drawable.unselected_icon);
                iv_30.setImageResource(R.drawable.unselected_icon);
                iv_40.setImageResource(R.drawable.unselected_icon);
                iv_50.setImageResource(R.drawable.selected_icon22);
                iv_60.setImageResource(R.drawable.unselected_icon);
                dialog.dismiss();
            }
        });
        rl_60.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.FPS = 60;
                binding.tvFrame.setText("60FPS");
                SharedPreferencesUtil.setParam("audio_frame", "60");
                iv_20.setImageResource(R.drawable.unselected_icon);
                iv_30.setImageResource(R.drawable.unselected_icon);
                iv_40.setImageResource(R.drawable.unselected_icon);
                iv_50.setImageResource(R.drawable.unselected_icon);
                iv_60.setImageResource(R.drawable.selected_icon22);
                dialog.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Unlike the bottom sheets, this picker stays wrap-content and centered; an outside tap
        // cancels without a change.
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_dialog_background));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Centered countdown picker with four choices of 0, 3, 5 and 10 seconds, built on each call
     * with the current choice marked from the "record_time" preference.
     */
    private void showTimeDialog() {
        final Dialog dialog = new Dialog(this);
        View inflate = View.inflate(this, R.layout.dialog_time, null);
        RelativeLayout rl_0 = inflate.findViewById(R.id.rl_0);
        RelativeLayout rl_3 = inflate.findViewById(R.id.rl_3);
        RelativeLayout rl_5 = inflate.findViewById(R.id.rl_5);
        RelativeLayout rl_10 = inflate.findViewById(R.id.rl_10);
        ImageView iv_0 = inflate.findViewById(R.id.iv_0);
        ImageView iv_3 = inflate.findViewById(R.id.iv_3);
        ImageView iv_5 = inflate.findViewById(R.id.iv_5);
        ImageView iv_10 = inflate.findViewById(R.id.iv_10);
        ImageView iv_close = inflate.findViewById(R.id.iv_close);

        String record_times = (String) SharedPreferencesUtil.getParam("record_time", "");
        // Empty, missing or "3" marks 3 seconds; "0", "5" and "10" mark their own rows, and any
        // other value marks none.
        if("".equals(record_times) || "3".equals(record_times)
                || TextUtils.isEmpty(record_times) || record_times == null){
            iv_0.setImageResource(R.drawable.unselected_icon);
            iv_3.setImageResource(R.drawable.selected_icon22);
            iv_5.setImageResource(R.drawable.unselected_icon);
            iv_10.setImageResource(R.drawable.unselected_icon);
        }else if ("0".equals(record_times)){
            iv_0.setImageResource(R.drawable.selected_icon22);
            iv_3.setImageResource(R.drawable.unselected_icon);
            iv_5.setImageResource(R.drawable.unselected_icon);
            iv_10.setImageResource(R.drawable.unselected_icon);
        }else if ("5".equals(record_times)){
            iv_0.setImageResource(R.drawable.unselected_icon);
            iv_3.setImageResource(R.drawable.unselected_icon);
            iv_5.setImageResource(R.drawable.selected_icon22);
            iv_10.setImageResource(R.drawable.unselected_icon);
        }else if ("10".equals(record_times)){
            iv_0.setImageResource(R.drawable.unselected_icon);
            iv_3.setImageResource(R.drawable.unselected_icon);
            iv_5.setImageResource(R.drawable.unselected_icon);
            iv_10.setImageResource(R.drawable.selected_icon22);
        }
        rl_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing 0 stores "0", sets countDown to 0 and shows the countdown-off label
                // instead of a seconds value; initData maps "0" back the same way.
                AdApplication.countDown = 0;
                binding.tvTime.setText("倒计时关闭");
                SharedPreferencesUtil.setParam("record_time", "0");
                iv_0.setImageResource(R.drawable.selected_icon22);
                iv_3.setImageResource(R.drawable.unselected_icon);
                iv_5.setImageResource(R.drawable.unselected_icon);
                iv_10.setImageResource(R.drawable.unselected_icon);
                dialog.dismiss();
            }
        });
        rl_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 3-second row stores "3", which is also what an empty preference resolves to,
                // so picking it keeps the default explicitly.
                AdApplication.countDown = 3;
                binding.tvTime.setText("3秒");
                SharedPreferencesUtil.setParam("record_time", "3");
                iv_0.setImageResource(R.drawable.unselected_icon);
                iv_3.setImageResource(R.drawable.selected_icon22);
                iv_5.setImageResource(R.drawable.unselected_icon);
                iv_10.setImageResource(R.drawable.unselected_icon);
                dialog.dismiss();
            }
        });
        rl_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.countDown = 5;
                binding.tvTime.setText("5秒");
                SharedPreferencesUtil.setParam("record_time", "5");
                iv_0.setImageResource(R.drawable.unselected_icon);
                iv_3.setImageResource(R.drawable.unselected_icon);
                iv_5.setImageResource(R.drawable.selected_icon22);
                iv_10.setImageResource(R.drawable.unselected_icon);
                dialog.dismiss();
            }
        });
        rl_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdApplication.countDown = 10;
                binding.tvTime.setText("10秒");
                SharedPreferencesUtil.setParam("record_time", "10");
                iv_0.setImageResource(R.drawable.unselected_icon);
                iv_3.setImageResource(R.drawable.unselected_icon);
                iv_5.setImageResource(R.drawable.unselected_icon);
                iv_10.setImageResource(R.drawable.selected_icon22);
                dialog.dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Same centered, wrap-content window setup as the frame picker.
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.shape_dialog_background));
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Ad callbacks from BaseActivity; this screen does nothing on any of them.
     */
    @Override
    public void onStimulateSuccessCall() {

    }

    @Override
    public void onStimulateSuccessDissmissCall() {

    }

    @Override
    public void verteAdSuceess() {

    }

    /**
     * Answers false to the base class's query for vertical and rewarded ads; the banner and native
     * queries below also answer false.
     */
    @Override
    public boolean isShowVerticllAndStimulateAd() {
        return false;
    }

    @Override
    public boolean isShowBannerAd() {
        return false;
    }

    @Override
    public boolean isShowNativeAd() {
        return false;
    }

    /**
     * Calls the base teardown, then removes this screen from AdApplication.mActivity, balancing
     * the add in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AdApplication.mActivity.remove(this);
    }
}
