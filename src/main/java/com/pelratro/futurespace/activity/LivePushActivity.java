/*
 * Pushes camera (or fed YUV) video as a live stream with the Alivc pusher SDK, configured entirely
 * by intent extras that the static startActivity writes under the same keys. onCreate reads the
 * extras, sets the orientation and layout, and initialises the pusher from the serialized config;
 * the surface, gesture and zoom listeners are separate classes given this activity, and they reach
 * its package-visible fields. Pushing starts in onFirstFramePreviewed once preview delivers a
 * frame, and onPushStarted then starts the YUV feeder when the mix-main option is set. The
 * lifecycle methods pause, resume and finally destroy the pusher, and onDestroy clears the feeder
 * flags first.
 */
package com.pelratro.futurespace.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.SurfaceStatus;
import com.pelratro.futurespace.R;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class LivePushActivity extends AppCompatActivity implements AlivcLivePushErrorListener,
		AlivcLivePushInfoListener {
	/**日志打印**/
	private static final String TAG = "LivePushActivity";

	private static final int FLING_MIN_DISTANCE = 50;
	private static final int FLING_MIN_VELOCITY = 0;
	private final long REFRESH_INTERVAL = 1000;

	private static final String URL_KEY = "url_key";
	private static final String ASYNC_KEY = "async_key";
	private static final String ORIENTATION_KEY = "orientation_key";
	private static final String AUDIO_ONLY_KEY = "audio_only_key";
	private static final String VIDEO_ONLY_KEY = "video_only_key";
	private static final String CAMERA_ID = "camera_id";
	private static final String FLASH_ON = "flash_on";
	private static final String MIX_EXTERN = "mix_extern";
	private static final String MIX_MAIN = "mix_main";
	private static final String PRIVACY_KEY = "privacy_key";
	private static final String AUTH_TIME = "auth_time";
	private static final String STREAM_ID = "stream_id";

	public static final int REQ_CODE_PUSH = 4370;//0x1112;
	public static final int CAPTURE_PERMISSION_REQUEST_CODE = 4387;

	//配置
	private AlivcLivePushConfig mAlivcLivePushConfig;
	//推流器
	AlivcLivePusher mAlivcLivePusher = null;
	//推流地址
	private String mPushUrl = null;
	//这里设置是否异步推流
	boolean mAsync = false;
	//是否进行纯音推流
	private boolean mAudioOnly = false;
	//是否进行纯视频推流
	private boolean mVideoOnly = false;
	//横竖屏
	private int mOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal();
	//屏幕状态
	SurfaceStatus mSurfaceStatus = SurfaceStatus.UNINITED;
	/**
	 * Checked in onResume; while true the pusher is not resumed when the activity returns to the
	 * foreground.
	 */
	private boolean isPause = false;
	//相机
	private int mCameraId = 1;
	//闪光灯
	private boolean mFlash = false;
	//混流
	private boolean mMixExtern = false;
	private boolean mMixMain = false;
	/**
	 * Package-visible fields such as the pusher, mAsync, mSurfaceStatus, videoThreadOn and
	 * mStreamId can be read and changed by the listener classes in this package that receive this
	 * activity.
	 */
	public SurfaceView mPreviewView;
	AlivcLivePushStatsInfo alivcLivePushStatsInfo = null;

	private String mAuthTime = "";
	private String mPrivacyKey = "";

	private String collection;

	private GestureDetector mDetector;
	private ScaleGestureDetector mScaleDetector;

	boolean videoThreadOn = false;
	private boolean audioThreadOn = false;

	private ImageView mBack;
	private ImageView mFrontBehind;

	String mStreamId = null;

	/**
	 * 初始化相关的UI和监听事件
	 *
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
		// The title feature is requested before setContentView, as Android requires for window
		// features.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//获取传递来的数据
		Intent intent = getIntent();
		mPushUrl = intent.getStringExtra(URL_KEY);
		mAsync = getIntent().getBooleanExtra(ASYNC_KEY, false);
		mAudioOnly = getIntent().getBooleanExtra(AUDIO_ONLY_KEY, false);
		mVideoOnly = getIntent().getBooleanExtra(VIDEO_ONLY_KEY, false);
		mOrientation = getIntent().getIntExtra(ORIENTATION_KEY, AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal());
		mCameraId = getIntent().getIntExtra(CAMERA_ID, 1);
		mFlash = getIntent().getBooleanExtra(FLASH_ON, false);
		mAuthTime = getIntent().getStringExtra(AUTH_TIME);
		mPrivacyKey = getIntent().getStringExtra(PRIVACY_KEY);
		mMixExtern = getIntent().getBooleanExtra(MIX_EXTERN, false);
		mMixMain = getIntent().getBooleanExtra(MIX_MAIN, false);
		mStreamId = getIntent().getStringExtra(STREAM_ID);
		// The orientation is requested before the layout is inflated so the preview surface is
		// created in the target orientation.
		setOrientation(mOrientation); //设置横竖屏
		setContentView(R.layout.activity_pusher); //设置布局
		//初始化相关的UI和监听事件
		initView();
		//获取推流配置
		mAlivcLivePushConfig = (AlivcLivePushConfig) getIntent().getSerializableExtra("AlivcLivePushConfig");
		//创建推流器
		mAlivcLivePusher = new AlivcLivePusher();
		// If init throws, the error dialog is shown but the listeners below are still attached to
		// the uninitialised pusher.
		try {
			//初始化推流
			mAlivcLivePusher.init(getApplicationContext(), mAlivcLivePushConfig);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			showDialog(this, e.getMessage());
		} catch (IllegalStateException e) {
			e.printStackTrace();
			showDialog(this, e.getMessage());
		}
		// The gesture and surface listener fields are set by field initialisers, which run at
		// construction, so they are non-null here and in initView.
		mScaleDetector = new ScaleGestureDetector(getApplicationContext(), mScaleGestureDetector);
		mDetector = new GestureDetector(getApplicationContext(), mGestureDetector);
		mAlivcLivePusher.setLivePushInfoListener(this);
		mAlivcLivePusher.setLivePushErrorListener(this);
	}

	/**
	 * The preview surface callback decides when the pusher can use the surface, and the back and
	 * camera buttons act on this activity through their listener classes.
	 */
	public void initView() {
		mPreviewView = (SurfaceView) findViewById(R.id.preview_view);
		mPreviewView.getHolder().addCallback(mCallback);
		// 初始化相关组件的UI
		mBack = (ImageView) findViewById(R.id.back);
		mFrontBehind = (ImageView) findViewById(R.id.front_behind);
		//关闭推流,销毁Activity
		mBack.setOnClickListener(new CloseLiveClickListener(this));
		//切换摄像头
		mFrontBehind.setOnClickListener(new SwitchCameraClickListener(this));
	}

	/**设置屏幕方向**/
	private void setOrientation(int orientation) {
		//竖屏
		if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.ordinal()) {
			// Orientation values are compared by ordinal, so a value matching none of the three
			// enum ordinals leaves the requested orientation unchanged.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		//横屏
		else if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.ordinal()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		//反向横屏
		else if (orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.ordinal()) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
		}
	}

	/**
	 * The orientation enum is stored by ordinal and read back as an int in onCreate. The activity
	 * is started for a result with REQ_CODE_PUSH, so the caller can tell this push screen's result
	 * apart in onActivityResult.
	 */
	public static void startActivity(Activity act, AlivcLivePushConfig alivcLivePushConfig,
									 String url, boolean async,
									 boolean audioOnly, boolean videoOnly,
									 AlivcPreviewOrientationEnum orientation, int cameraId,
									 boolean flash, String auth, String privacyKey,
									 boolean mixExtern, boolean mixMain, String streamId) {
		// 跳转到直播界面
		Intent intent = new Intent(act, LivePushActivity.class);
		Bundle bundle = new Bundle();
		// 推流配置
		bundle.putSerializable("AlivcLivePushConfig", alivcLivePushConfig);
		bundle.putString(URL_KEY, url);
		// 是否异步
		bundle.putBoolean(ASYNC_KEY, async);
		// 参数设置
		bundle.putBoolean(AUDIO_ONLY_KEY, audioOnly);
		bundle.putBoolean(VIDEO_ONLY_KEY, videoOnly);
		bundle.putInt(ORIENTATION_KEY, orientation.ordinal());
		bundle.putInt(CAMERA_ID, cameraId);
		bundle.putBoolean(FLASH_ON, flash);
		bundle.putString(AUTH_TIME, auth);
		bundle.putString(PRIVACY_KEY, privacyKey);
		bundle.putBoolean(MIX_EXTERN, mixExtern);
		bundle.putBoolean(MIX_MAIN, mixMain);
		bundle.putString(STREAM_ID, streamId);
		intent.putExtras(bundle);
		act.startActivityForResult(intent, REQ_CODE_PUSH);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 状态还原
		if (mAlivcLivePusher != null) {
			try {
				// Resumes through the async or blocking SDK call depending on the "async_key"
				// extra; SDK state errors are only logged so a resume in a bad state does not
				// crash the activity.
				if (!isPause) {
					if (mAsync) {
						mAlivcLivePusher.resumeAsync();
					} else {
						mAlivcLivePusher.resume();
					}
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mAlivcLivePusher != null) {
			try {
				//Activity在后台时推流暂停
				if (mAlivcLivePusher != null) {
					// Pausing always uses the blocking call, whatever mAsync says.
					mAlivcLivePusher.pause();
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Both thread flags are cleared before the pusher is destroyed, so any loop that reads
		// them can end before the pusher goes away.
		videoThreadOn = false;
		audioThreadOn = false;
		if (mAlivcLivePusher != null) {
			try {
				//销毁直播
				mAlivcLivePusher.destroy();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
		}
		mPreviewView = null;
		mDetector = null;
		mScaleDetector = null;
		mAlivcLivePushConfig = null;
		// Fields are nulled after destroy; onTouchEvent null-checks the detectors because of this.
		mAlivcLivePusher = null;
		alivcLivePushStatsInfo = null;
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Display rotation maps to the SDK enum: 0 to portrait, 90 to home-right landscape, 270 to
		// home-left landscape. Any other value, such as 180, falls back to portrait. Exceptions
		// from the SDK call are ignored, so a failed change leaves the preview as it was.
		int currentorientation = getWindowManager().getDefaultDisplay().getRotation();
		//处理横竖屏
		if (mAlivcLivePusher != null) {
			AlivcPreviewOrientationEnum orientation;
			switch (currentorientation) {
				case Surface.ROTATION_0:
					orientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
					break;
				case Surface.ROTATION_90:
					orientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT;
					break;
				case Surface.ROTATION_270:
					orientation = AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT;
					break;
				default:
					orientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
					break;
			}
			//调用SDK接口，实际进行横竖屏操作
			try {
				mAlivcLivePusher.setPreviewOrientation(orientation);
			} catch (Exception e) {
			}
		}
	}

	AlertDialog close;

	/**The preview's gestures: a tap focuses the camera, a pinch zooms.**/
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to both detectors so a tap and a pinch can be recognised from the same
		// stream; the return value comes from the superclass alone.
		if (mDetector != null) {
			mDetector.onTouchEvent(event);
		}
		if (mScaleDetector != null) {
			mScaleDetector.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Used when pusher init fails; the OK button's listener receives this activity to end the push
	 * screen.
	 */
	private void showDialog(Context context, String string) {
		AlertDialog.Builder builer = new AlertDialog.Builder(context);
		builer.setTitle("错误");
		builer.setMessage(string);
		builer.setPositiveButton("确定", new FinishPushClickListener(this));
		builer.show();
	}

	/**
	 * A single-thread executor built with a custom thread factory runs the YUV file feeder, which
	 * receives this activity as its only state.
	 */
	public void startYUV(Context context) {
		ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1,
				// 自定义线程工厂
				new YuvThreadFactory(this));
		// 线程执行文件
		executor.execute(new YuvFileFeeder(this));
	}

	private void stopYUV() {
		videoThreadOn = false;
	}

	private void stopPcm() {
		audioThreadOn = false;
	}

	/**以下是对推流器回调状态和错误的处理**/

	@Override
	public void onPreviewStarted(AlivcLivePusher pusher) {
		Log.e(TAG, "onPreviewStarted: ");
	}

	@Override
	public void onPreviewStoped(AlivcLivePusher pusher) {
		Log.e(TAG, "onPreviewStoped: ");
	}

	@Override
	public void onPushStarted(AlivcLivePusher pusher) {
		Log.e(TAG, "onPushStarted: ");
		// An extern main stream is fed from the YUV file instead of the camera.
		if (mMixMain) {
			startYUV(this);
		}
	}

	@Override
	public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {
		Log.e(TAG, "onFirstAVFramePushed: ");
	}

	@Override
	public void onPushPauesed(AlivcLivePusher pusher) {
		Log.e(TAG, "onPushPauesed: ");
	}

	@Override
	public void onPushResumed(AlivcLivePusher pusher) {
		Log.e(TAG, "onPushResumed: ");
	}

	@Override
	public void onPushStoped(AlivcLivePusher pusher) {
		Log.e(TAG, "onPushStoped: ");
	}

	@Override
	public void onPushRestarted(AlivcLivePusher pusher) {
		Log.e(TAG, "onPushRestarted: ");
	}

	@Override
	public void onFirstFramePreviewed(AlivcLivePusher pusher) {
		Log.e(TAG, "onFirstFramePreviewed: ");
		// The push only begins here, after the first preview frame, using the URL from the
		// "url_key" extra.
		pusher.startPushAysnc(mPushUrl);
	}

	@Override
	public void onDropFrame(AlivcLivePusher pusher, int countBef, int countAft) {
		Log.e(TAG, "onDropFrame: ");
	}

	@Override
	public void onAdjustBitRate(AlivcLivePusher pusher, int curBr, int targetBr) {
		Log.e(TAG, "onAdjustBitRate: ");
	}

	@Override
	public void onAdjustFps(AlivcLivePusher pusher, int curFps, int targetFps) {
		Log.e(TAG, "onAdjustFps: ");
	}

	@Override
	public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
		Log.e(TAG, "onSystemError: " + error.getMsg());
	}

	@Override
	public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
		Log.e(TAG, "onSDKError: " + error.getMsg());
	}

	/**手势与缩放监听**/
	private GestureDetector.OnGestureListener mGestureDetector = new PreviewGestureListener(this);

	/**
	 * Package-visible zoom state, starting at 1.0f.
	 */
	float scaleFactor = 1.0f;

	private ScaleGestureDetector.OnScaleGestureListener mScaleGestureDetector = new PreviewZoomListener(this);

	/**
	 * Registered on the preview surface holder in initView.
	 */
	SurfaceHolder.Callback mCallback = new PushSurfaceCallback(this);
}
