/*
 * Camera screen for picking a photo: it finds the front and back cameras, shows a live preview on
 * a SurfaceView and lets the user take a picture, switch cameras or pick one gallery image to
 * crop. Camera ids are found in initData before the surface callback is installed, and that
 * callback opens, configures and releases the camera as the surface is created, resized and
 * destroyed. The isCamera flag switches the screen between the camera views and the photo/crop
 * views, and the back key and return button follow it. Taking a picture, or pressing tv_go after a
 * gallery pick, shows a loading overlay and after two seconds opens CustomResultActivity with a
 * random colour id.
 */
package com.garvito.azwfq.activity;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ActivityNavigator;
import app.util.AppLog;
import app.util.CameraHelper;
import app.util.ImageHelper;

import butterknife.Bind;

import com.edmodo.cropper.CropImageView;
import com.garvito.azwfq.MainApp;
import com.garvito.azwfq.R;
import com.garvito.azwfq.bean.Common;

import config.StyleConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 拍照页面
 */
public class CustomPickActivity extends BaseActivity implements View.OnClickListener {

    //相机部分
    @Bind(R.id.camera_preview)
    SurfaceView cameraPreView;//照片预览图
    @Bind(R.id.fl_camera)
    FrameLayout fl_camera;//照相机页面

    @Bind(R.id.rl_btns)
    RelativeLayout rl_btns;//按钮区域
    @Bind(R.id.b_submit)
    ImageButton b_submit;
    @Bind(R.id.ib_addpic)
    ImageView ib_addpic;
    @Bind(R.id.ib_rotate)
    ImageView ib_rotate;//转换镜头

    @Bind(R.id.ll_photo)
    LinearLayout ll_photo;//照片区域
    @Bind(R.id.civ_img)
    CropImageView civ_img;
    @Bind(R.id.tv_go)
    TextView tv_go;
    @Bind(R.id.come_back)
    ImageView comeBackButton;//返回按钮
    @Bind(R.id.ll_loading)
    LinearLayout ll_loading;
    @Bind(R.id.iv_loading)
    ImageView iv_loading;

    @Bind(R.id.rl_msg)
    RelativeLayout rl_msg;
    @Bind(R.id.iv_close)
    ImageView iv_close;

    //获取拍照后的数据
    private Camera.PictureCallback jpeg = new Camera.PictureCallback() {
        // Runs once the camera delivers the JPEG; only the loading-and-forward step in formatColor
        // follows.
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            formatColor();
        }
    };

    private Random random;
    /**
     * Exactly four ids, matching the random.nextInt(4) in formatColor, which returns 0 to 3.
     */
    private String[] cids = {"200", "201", "202", "203"};//找定制默认颜色ID

    //相机
    private Camera myCamera;
    private Camera.Parameters parameters;
    private boolean isCamera = true;

    private SurfaceHolder photoPreviewHold;
    private SurfaceHolderCallBack surfaceHolderCallBack;
    /**
     * -2 marks "no such camera"; getCameraId overwrites it with a real index, and the checks
     * further down compare against -2.
     */
    private int forceCameraId = -2;      //前置摄像头ID
    private int backCameraId = -2;       //后置摄像头ID
    private int defaultCameraId = -2;    //默认摄像头
    private boolean isBack = true;       //默认设置为后置
    /**
     * Set from the screen and layout in initTakePhotoView, then overwritten in surfaceChanged with
     * the smaller side of the surface here and the larger side in previewVerticalHeight.
     */
    private int previewLandscapeWidth = 0; //横向方向分辨率
    private int previewVerticalHeight = 0; //竖向方向分辨率

    //图片选择
    private final static int REQUEST_IMAGE = 2;
    /**
     * Paths returned by the image picker; only the first is shown, and the list is passed back to
     * the picker as its default selection.
     */
    private ArrayList<String> mSelectPath;

    private ArrayList<Common> lsCom;//头型类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bhsb_custom_pick);
    }

    @Override
    public void initView() {
        b_submit.setOnClickListener(this);
        ib_addpic.setOnClickListener(this);
        ib_rotate.setOnClickListener(this);//镜头
        comeBackButton.setOnClickListener(this);//返回
        iv_close.setOnClickListener(this);//关闭提示框
        tv_go.setOnClickListener(this);//跳下一页
        // tv_go stays hidden while the camera is shown and appears only after a gallery image is
        // accepted in onActivityResult.
        tv_go.setVisibility(View.GONE);

        lsCom = StyleConfig.styleOptions.get("hairStyle");//获取头型类型
        random = new Random();

        // Free aspect ratio means the 100:100 ratio set below does not constrain the crop area.
        civ_img.setFixedAspectRatio(false);//能够任意修改裁剪区域
        civ_img.setGuidelines(2);//辅助线
        civ_img.setAspectRatio(100,100);

        // The loading animation starts here and keeps running; the overlay holding it is only made
        // visible or hidden.
        iv_loading.setBackgroundResource(R.drawable.anim_loading);//加载动画
        AnimationDrawable loadAnim = (AnimationDrawable) iv_loading.getBackground();
        loadAnim.start();
    }

    @Override
    public void initData() {
        // The order is needed: initTakePhotoView only installs the surface callback when
        // getCameraId has set defaultCameraId to something other than -2.
        getCameraId();//获取镜头
        initTakePhotoView();//初始化相机组件
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests or cancelled picks are ignored, leaving the screen
        // unchanged.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() != 0) {
                // Switching to photo mode hides the camera, buttons and hint, and shows the crop
                // view and tv_go; back() reverses all of this except the hint.
                isCamera = false;
                fl_camera.setVisibility(View.GONE);
                rl_btns.setVisibility(View.GONE);
                rl_msg.setVisibility(View.GONE);
                ll_photo.setVisibility(View.VISIBLE);
                tv_go.setVisibility(View.VISIBLE);
                // Only the first selected path is decoded, through ImageHelper.decodeSampledFile,
                // into the crop view.
                civ_img.setImageBitmap(ImageHelper.decodeSampledFile(mSelectPath.get(0)));
            } else {
                showMsg("所选照片无效，请重新选择");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so back() alone decides between leaving the screen
        // and returning from the photo view to the camera.
        boolean isHandled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            isHandled = true;
        } else {
            isHandled = super.onKeyDown(keyCode, event);
        }
        return isHandled;
    }

    private void back() {
        // In camera mode the activity is left as usual; in photo mode the camera views come back
        // and the activity stays open.
        if (isCamera) {
            onBackPressed();
        } else {
            isCamera = true;
            fl_camera.setVisibility(View.VISIBLE);
            rl_btns.setVisibility(View.VISIBLE);
            ll_photo.setVisibility(View.GONE);
            tv_go.setVisibility(View.GONE);
        }
    }

    //拍照中标记
    boolean loading = false;

    /**
     * Shows the loading overlay, then after 2000 ms starts CustomResultActivity with the tag name
     * and one random colour id from cids and finishes this activity. The TimerTask runs on the
     * Timer's own thread, not the UI thread, and cancels the timer as its first step so that
     * thread ends after this single run.
     */
    private void formatColor() {
        ll_loading.setVisibility(View.VISIBLE);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {//延时操作
            @Override
            public void run() {
                timer.cancel();
                Bundle bundle = new Bundle();
                bundle.putString("tagName", "找定制");
                bundle.putString("colorId", cids[random.nextInt(4)]);
                ActivityNavigator.startActivity(CustomPickActivity.this, CustomResultActivity.class, bundle);
                finish();
            }
        }, 2000);
    }

    private void gallery() {
        // 拉起相册
        Intent intent = new Intent(CustomPickActivity.this, MultiImageSelectorActivity.class);
        // The picker is asked for a single image without its own camera entry; select_count_mode 0
        // is passed as it stands.
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", 1);//只能选择一张
        intent.putExtra("select_count_mode", 0);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            // Passing the earlier selection back lets the picker open with that image already
            // marked.
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    private void getCameraId() {
        // Each camera index is checked; facing 1 is a front camera and 0 a back camera. If several
        // cameras face the same way, the highest index wins. Example: back camera at 0, front at 1
        // gives forceCameraId 1, backCameraId 0, then defaultCameraId 1 with isBack false.
        Camera.CameraInfo ci = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();// 得到摄像头的个数
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, ci);
            if (ci.facing == 1) {
                forceCameraId = i;
            }
            if (ci.facing == 0) {
                backCameraId = i;
            }
        }
        // With no cameras defaultCameraId stays -2, which initTakePhotoView also treats as "no
        // camera".
        if(cameraCount==0){
            defaultCameraId=-2;
            showMsg("没有摄像头");
        }else{
            // The front camera is preferred as the default; the back camera is used only when no
            // front one was found.
            if (-2 != forceCameraId) {//优先前置
                defaultCameraId = forceCameraId;
                isBack = false;
            } else if (-2 != backCameraId) {//后置
                defaultCameraId = backCameraId;
                isBack = true;
            }
        }
    }

    private void initTakePhotoView() {
        previewLandscapeWidth = MainApp.screenWidth;//预览宽度（屏幕宽度）
        // This height is only a starting value; surfaceChanged replaces both preview dimensions
        // with the real surface size before the preview starts.
        previewVerticalHeight = fl_camera.getHeight();
        //初始化相机
        if (defaultCameraId != -2) {
            // The camera is not opened here: the callback opens it when the surface is created and
            // applies the size when surfaceChanged reports it.
            photoPreviewHold = cameraPreView.getHolder();
            surfaceHolderCallBack = new SurfaceHolderCallBack();
            photoPreviewHold.addCallback(surfaceHolderCallBack);
            photoPreviewHold.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            photoPreviewHold.setKeepScreenOn(true);
            cameraPreView.setOnClickListener(this);
        } else {
            showMsg("没有摄像头");
        }
    }

    class SurfaceHolderCallBack implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            try {
                // Camera.open throws when the camera cannot be opened, for example without
                // permission; the catch shows the message and hands myCamera to
                // CameraHelper.releaseCamera.
                myCamera = Camera.open(defaultCameraId);
                myCamera.setPreviewDisplay(photoPreviewHold);// 通过surfaceview显示取景画面
                myCamera.setDisplayOrientation(CameraHelper.getDisplayOrientation(CustomPickActivity.this, defaultCameraId, myCamera));// 设置竖屏显示
                parameters = myCamera.getParameters();// 获得相机参数
            } catch (Exception e) {
                showMsg("相机无法启动，请开启相机权限或重新安装app!");
                e.printStackTrace();
                CameraHelper.releaseCamera(myCamera);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
            // 这里进行多分辨率
            // 设置相机参数。
            try {
                // A fresh Parameters object is read from the camera each time the surface size
                // changes.
                parameters = myCamera.getParameters();
                parameters.setPictureFormat(PixelFormat.JPEG); //设定相片格式为JPEG
                AppLog.error("test", "surfaceChanged called");
                // i1 is the surface width and i2 its height; the smaller side always goes to
                // previewLandscapeWidth. Example: 1920 by 1080 gives width 1080 and height 1920,
                // and 1080 by 1920 gives the same pair.
                if (i1 > i2) {
                    //横屏情况
                    previewLandscapeWidth = i2;   //竖向宽度
                    previewVerticalHeight = i1;   //竖向高度
                } else {
                    //竖屏情况
                    previewLandscapeWidth = i1;
                    previewVerticalHeight = i2;
                }
                // This call already applies the chosen preview size to the camera; the
                // setParameters below applies it again together with the JPEG format and focus
                // mode.
                setCameraPreviewSize(parameters, previewLandscapeWidth, previewVerticalHeight);
                //视频对焦情形
                if (parameters.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                myCamera.setParameters(parameters);//加入配置
                myCamera.startPreview();   //开始预览
            } catch (Exception e) {
                showMsg("相机无法启动，请开启相机权限或重新安装app!");
                e.printStackTrace();
                CameraHelper.releaseCamera(myCamera);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            //停止相机，回收资源
            CameraHelper.releaseCamera(myCamera);
        }
    }

    private void setCameraPreviewSize(Camera.Parameters parameters, int surfaceViewWidth, int surfaceViewHeight) {
        // The best size is chosen by CameraHelper.findBestSize from the camera's supported preview
        // sizes and the surface's short and long sides, and is written into the caller's
        // parameters so later setParameters calls keep it.
        CameraHelper.getInstance().logSupportedSizes(myCamera);
        //最终选择的尺寸
        Camera.Size size = CameraHelper.getInstance().findBestSize(myCamera.getParameters().getSupportedPreviewSizes(), surfaceViewWidth, surfaceViewHeight);
        parameters.setPreviewSize(size.width, size.height);     //设置预览时的尺寸
        AppLog.error("test", "最后的width:" + size.width + "最后的height:" + size.height);
        myCamera.setParameters(parameters);
    }

    private void startPreview() throws IOException {
        // Repeats the setup of surfaceCreated and surfaceChanged for a camera opened after a
        // switch, using the preview dimensions already stored from the last surfaceChanged.
        myCamera.setPreviewDisplay(photoPreviewHold);// 通过surfaceview显示取景画面
        myCamera.setDisplayOrientation(CameraHelper.getDisplayOrientation(this, defaultCameraId, myCamera));// 设置竖屏显示
        parameters = myCamera.getParameters();// 获得相机参数
        parameters.setPictureFormat(PixelFormat.JPEG); //设定相片格式为JPEG
        //视频对焦情形
        if (parameters.getSupportedFocusModes().contains(
                Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        setCameraPreviewSize(parameters, previewLandscapeWidth, previewVerticalHeight);
        myCamera.setParameters(parameters);
        myCamera.startPreview();
    }

    // 调换摄像头
    public void changeCameraDirection() throws IOException {
        //当前界面显示是后置，则切换到前置
        if ((isBack)) {
            //判断是否有前置摄像头
            if (forceCameraId != -2) {
                // The caller releases the old camera first, so only one camera is open when the
                // other one is opened here.
                myCamera = Camera.open(forceCameraId);
                isBack = false;
                defaultCameraId = forceCameraId;
            } else {
                showMsg("没有前置摄像头");
                // When the other camera is missing, the current camera id is opened again so the
                // preview still restarts.
                myCamera = Camera.open(defaultCameraId);
            }
        } else {
            if (backCameraId != -2) {
                myCamera = Camera.open(backCameraId);
                isBack = true;
                defaultCameraId = backCameraId;
            } else {
                showMsg("没有后置摄像头");
                myCamera = Camera.open(defaultCameraId);
            }
        }
        // Any exception from opening or configuring propagates to onClick, which shows the error
        // and releases the camera.
        startPreview();// 摄像头开启
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.come_back:
                back();
                break;
            case R.id.b_submit:
                // The loading flag blocks further takePicture calls until this one fails or
                // onResume clears it, so repeated taps take only one picture.
                if (myCamera != null) {
                    if (loading == false) {
                        loading = true;
                        try {
                            myCamera.takePicture(null, null, jpeg);
                        } catch (Exception e) {
                            // On failure the flag is cleared at once so the user can try again.
                            loading = false;
                            showMsg("相机无法启动，请开启相机权限或重新安装app!");
                            e.printStackTrace();
                        }
                    }
                } else {
                    showMsg("相机无法启动，请开启相机权限或重新安装app！");
                    try {
                        CameraHelper.releaseCamera(myCamera);//释放
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ib_addpic:
                gallery();
                break;
            case R.id.ib_rotate:
                try {
                    // The current camera is released before changeCameraDirection opens the other
                    // one.
                    CameraHelper.releaseCamera(myCamera);//释放
                    changeCameraDirection();
                } catch (Exception e) {
                    showMsg("相机无法启动，请开启相机权限或重新安装app!");
                    e.printStackTrace();
                    CameraHelper.releaseCamera(myCamera);
                }
                break;
            case R.id.iv_close:
                rl_msg.setVisibility(View.GONE);
                break;
            case R.id.tv_go:
                // Only proceeds after a gallery image was chosen; the cropped area is not read, so
                // this only starts the delayed move to the result screen.
                if (mSelectPath != null && mSelectPath.size() != 0) {
                    formatColor();
                } else {
                    showMsg("请拍照或选择一张照片");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {//重置加载状态
        super.onResume();
        // Clears the loading overlay and the picture-in-progress flag set by b_submit and
        // formatColor each time the activity resumes.
        ll_loading.setVisibility(View.GONE);
        loading = false;
    }
}
