/*
 * Lets the user pick one local video from a three-column grid and forwards its path to one of four
 * editing screens chosen by the "type" intent extra. onCreate registers with EventBus and
 * AdApplication.mActivity, reads the type, then initView shows a loading dialog while
 * DownVideoThread scans videos with FileUtils.getLocalVideo off the main thread. The result comes
 * back through uiHandler, which fills list0, switches between the grid and the empty view, and
 * builds the adapter whose item clicks record the chosen index in number. A FinishAll event with
 * finish set closes the screen, and onDestroy undoes both registrations.
 */
package com.sytatec.recording.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.sytatec.recording.R;
import com.sytatec.recording.adapter.VideoRecycleAdapter;
import com.sytatec.recording.app.AdApplication;
import com.sytatec.recording.bean.FinishAll;
import com.sytatec.recording.bean.VideoModel;
import com.sytatec.recording.util.ActivityUtil;
import com.sytatec.recording.util.FileUtils;
import com.sytatec.recording.view.LoadingDialog;
import com.xinqidian.adcommon.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectVideoActivity extends AppCompatActivity {

    private RecyclerView rv;
    private List<VideoModel> list;
    private VideoRecycleAdapter adapter;
    /**
     * Backing list for the adapter, filled once on the main thread; the index kept in number
     * points into it.
     */
    private List<VideoModel> list0=new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Created during construction on the main thread, so runnables posted from the scan thread run
     * on the UI thread and may touch views.
     */
    private Handler uiHandler = new Handler();
    private LinearLayout wrong;
    /**
     * Read from the intent with -1 as the default when the extra is absent; only values 1 to 4
     * open another screen.
     */
    private int type;
    /**
     * -1 means no video has been picked yet; otherwise it is a position in list0.
     */
    private int number=-1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        AdApplication.mActivity.add(this);
        setContentView(R.layout.activity_select_video);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        type=getIntent().getIntExtra("type",-1);
        initView();
        ActivityUtil.fullScreen(getWindow());
    }

    private void initView() {
        loadingDialog=new LoadingDialog(this,"");
        rv=findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this,3));
        wrong=findViewById(R.id.wrong);
        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // number can only change after the scan finishes and the adapter exists, so
                // pressing next while the list is loading or empty always shows this toast.
                if (number==-1){
                    ToastUtils.show("请选择视频");
                }else {
                    // 1 opens VideoCutCompressActivity, 2 opens CutActivity and also passes
                    // timeLong, 3 opens VideoCompressionActivity, 4 opens
                    // FormatConversionActivity. This screen stays open, so returning lands back
                    // here with the same selection.
                    switch (type){
                        case 1:
                            Intent intent1=new Intent(SelectVideoActivity.this, VideoCutCompressActivity.class);
                            intent1.putExtra("path",list0.get(number).getPath());
                            startActivity(intent1);
                            break;
                        case 2:
                            Intent intent=new Intent(SelectVideoActivity.this, CutActivity.class);
                            intent.putExtra("path",list0.get(number).getPath());
                            intent.putExtra("timeLong",list0.get(number).getTimeLong());
                            startActivity(intent);
                            break;
                        case 3:
                            Intent intent3=new Intent(SelectVideoActivity.this, VideoCompressionActivity.class);
                            intent3.putExtra("path",list0.get(number).getPath());
                            startActivity(intent3);
                            break;
                        case 4:
                            Intent intent4=new Intent(SelectVideoActivity.this, FormatConversionActivity.class);
                            intent4.putExtra("path",list0.get(number).getPath());
                            startActivity(intent4);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        // The dialog is shown before the thread starts and is dismissed only inside the runnable
        // the thread posts back.
        loadingDialog.show();
        DownVideoThread downVideoThread=new DownVideoThread();
        downVideoThread.start();
    }

    class DownVideoThread extends Thread{
        @Override
        public void run() {
            long time=System.currentTimeMillis();
            // The list field is written here on the worker thread and read only inside the
            // runnable posted afterwards.
            list=FileUtils.getLocalVideo(SelectVideoActivity.this);
            // Logs how many milliseconds the scan took.
            Log.i("时长",""+(System.currentTimeMillis()-time));
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The screen may have been left while the scan ran.
                    if (isDestroyed()) {
                        return;
                    }
                    loadingDialog.dismiss();
                    list0.addAll(list);
                    // An empty scan hides the grid and shows the wrong view instead; any videos
                    // found reverse that.
                    if (list0==null||list0.size()==0){
                        rv.setVisibility(View.GONE);
                        wrong.setVisibility(View.VISIBLE);
                    }else {
                        rv.setVisibility(View.VISIBLE);
                        wrong.setVisibility(View.GONE);
                    }
                    adapter=new VideoRecycleAdapter(SelectVideoActivity.this, list0,true);
                    rv.setAdapter(adapter);
                    adapter.setOnItemClickListener(new VideoRecycleAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Only the position is stored; the path is looked up in list0 when
                            // next is pressed.
                            number=position;
                        }
                    });

                }
            };
            uiHandler.post(runnable);
        }
    }

    @Subscribe
    public void updateAudioList(FinishAll finishLogin) {
        // Only a FinishAll event whose finish flag is true closes this screen; a null event or a
        // false flag is ignored.
        if (finishLogin != null) {
            boolean isFinish = finishLogin.isFinish();
            if (isFinish) {
                finish();
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus before super.onDestroy, matching the registration at the top
        // of onCreate.
        EventBus.getDefault().unregister(this);
        AdApplication.mActivity.remove(this);
        super.onDestroy();
    }
}
