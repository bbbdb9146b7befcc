/*
 * Full-screen landscape video player that takes its episode list, start index and optional local
 * playlist path from the launching intent, finds a playable URL and hands it to a Vitamio
 * VideoView. onCreate reads ad settings and the saved watch record, then runs bindViews,
 * initPlayer and loadVideo in that order, since loadVideo ends in startPlayback, which needs the
 * views and the media controller. A URL comes from an intent-supplied local file (served over a
 * loopback HTTP server when it is an m3u8 playlist), a downloaded episode file, or a network
 * request for the episode's sources. onPause stores the position and writes a watch record,
 * onResume seeks back, and interstitial ads are rate-limited by a stored timestamp.
 */
package com.allebex.dongman.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.baidu.mobads.AdSize;
import com.baidu.mobads.InterstitialAd;
import com.b.a.e_2;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.allebex.dongman.BaseActivity;
import com.allebex.dongman.R;
import com.allebex.dongman.UILApplication;
import com.allebex.dongman.download.DownloadFileUtils;
import com.allebex.dongman.model.Article;
import com.allebex.dongman.model.Comment;
import com.allebex.dongman.model.KeyValuePair;
import com.allebex.dongman.util.AppUtils;
import com.allebex.dongman.util.DatabaseManager;
import com.allebex.dongman.util.ScreenUtils;
import com.allebex.dongman.util.ServerRequests;
import com.allebex.dongman.util.StorageUtils;
import com.allebex.dongman.widget.BarTintHelper;
import com.allebex.dongman.widget.player.PlayerMediaController;
import com.allebex.dongman.widget.player.PlayerSkin;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("InlinedApi")
public class PlayerActivity extends BaseActivity {

	/**
	 * Sources parsed from the current episode's avatar field; currentSourceIndex picks the one
	 * requested, and startPlayback passes the list to the controller.
	 */
	List<KeyValuePair> playSources;
	String videoTitle;
	String coverPicUrl;
	String topicCode;
	String topicReadCode;
	Comment currentItem;
	int programId;
	String lastUpdateTime;
	String playUrl;
	/**
	 * Path from the intent; when non-empty it takes priority over the episode list in loadVideo.
	 */
	String localM3u8Path;
	/**
	 * True until a local or downloaded file is chosen; it also gates the play-count report at the
	 * end of loadVideo.
	 */
	boolean isStreaming;
	boolean isCollected;
	/**
	 * Position in milliseconds taken in onPause; used both to resume in onResume and as the watch
	 * time written by savePlayRecord.
	 */
	private long savedPosition;
	/**
	 * Watch record for the episode at the starting index, read once in onCreate; null when none
	 * exists or the lookup throws.
	 */
	private Article playRecord;
	boolean isDirectPlayUrl;
	private boolean wasPlaying;
	private int maxVolume;
	SharedPreferences prefs;
	/**
	 * Loopback server created only when a local m3u8 playlist is played; stopped in onDestroy.
	 */
	private LocalM3u8Server localServer;
	private AudioManager audioManager;

	private FrameLayout interstitialContainer;

	private SharedPreferences adPrefs;
	/**
	 * Read from settings in onCreate; ads are shown only when it equals 1.
	 */
	private int adSwitch;
	private long lastAdShowTime;
	/**
	 * Minimum gap between ads in minutes, default 240; converted to milliseconds in maybeShowAd.
	 */
	private int adIntervalMinutes;
	/**
	 * 0 selects showGdtAd and 1 selects showBaiduAd; any other value shows nothing, but
	 * maybeShowAd still refreshes the stored timestamp.
	 */
	int adType;
	private int adAutoHideSeconds;
	private FrameLayout playerRootLayout;
	private ViewGroup mediaControllerAnchor;
	PlayerMediaController mediaController;
	VideoView videoView;
	RelativeLayout loadingLayout;

	private View contentView;

	TextView downloadRateText;
	private Button exitButton;
	private TextView loadingTitleText;
	ImageView gestureGuideImage;

	private TextView loadRateText;

	/**
	 * Read in showBaiduAd: when true on a finished-state call, the existing ad container is shown
	 * again instead of loading a new ad.
	 */
	private boolean adLoaded;
	ArrayList<Comment> playList;
	/**
	 * Index into playList of the episode being played; comes from the intent extra "index",
	 * default 0.
	 */
	int currentIndex;

	/**
	 * Advances to the next episode and wraps to the start: with 5 episodes, index 4 gives 0. A
	 * count of zero throws ArithmeticException.
	 */
	private int nextIndex(int current, int count, PlayerSkin skin) {
		return (current + 1) % count;
	}

	/**
	 * Parses the episode's sources and, with a network, resolves the one at currentSourceIndex.
	 * Without a network it shows a dialog whose button closes the player. With no sources it only
	 * shows a toast naming the title and episode.
	 */
	void loadPlaySources(int pid, String title, Comment comment) {
		playSources = AppUtils.parseVideoLinks(comment.getAvatar());
		if (playSources != null && playSources.size() != 0) {
			if (AppUtils.isNetworkAvailable(playerContext)) {
				KeyValuePair current = playSources
						.get(currentSourceIndex);
				resolvePlayUrl(current);
			} else {
				android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(
						playerContext).create();
				alertDialog.show();
				Window window = alertDialog.getWindow();
				window.setContentView(R.layout.vw_player_network_err_with_btn);

				View okBtn = window.findViewById(R.id.btnCancel);
				okBtn.setOnClickListener(new PlayerCloseClickListener(this,
						alertDialog));
			}
		} else
			Toast.makeText(
					getApplicationContext(),
					"抱歉，没有获取到" + "《" + title + "》"
							+ comment.getName() + "的播放地址", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Requests the source URL with an asynchronous GET; the callback receives the response
	 * together with the original URL. A null or empty value stops here with a toast.
	 */
	void resolvePlayUrl(KeyValuePair currentPair) {
		String vurl = currentPair.getValue();
		currentPair.getKey();
		if (vurl == null || "".equals(vurl)) {
			Toast.makeText(getApplicationContext(),
					"抱歉，没有获取到" + displayTitle + "的播放地址", Toast.LENGTH_SHORT).show();
			return;
		}
		// The shared HTTP client comes from the application object.
		e_2 httpClient = ((UILApplication) getApplication()).getHttpClient();
		httpClient.a(10000L);
		httpClient.a(com.b.a.d.b.d.GET, vurl, new PlayUrlResponseCallback(this,
				vurl));
	}

	/**
	 * Plays a downloaded episode file when one is on disk, skipping any network lookup; otherwise
	 * it resolves sources online. playNextEpisode and playCurrentItem both go through here.
	 */
	private void playEpisode(Comment comment) {
		File f = DownloadFileUtils.getNewM3u8File(this, programId,
				comment.getPosition());
		if (f.exists()) {
			playUrl = f.getAbsolutePath();
			isStreaming = false;
			startPlayback();
		} else {
			loadPlaySources(programId, videoTitle, comment);
		}
	}

	/**
	 * Switches the episode index and reruns the whole loadVideo path; always returns true.
	 */
	boolean playIndex(int idx) {
		this.currentIndex = idx;
		loadVideo();
		return true;
	}

	String displayTitle;
	boolean isReady;
	int currentSourceIndex;

	/**
	 * Page name reported to the analytics agent in onPause and onResume.
	 */
	private final String logTag = "CaohuManhuaPlayer";

	Context playerContext;

	/**
	 * Defaults: start at source 0 and treat playback as streaming until a local file is found.
	 */
	public PlayerActivity() {
		playerContext = this;
		adLoaded = false;
		playList = new ArrayList();
		currentSourceIndex = 0;
		isStreaming = true;
		isDirectPlayUrl = false;
		wasPlaying = false;
		displayTitle = "";
		isReady = false;
	}

	/**
	 * Forwards the raw key code (volume up or down) to the controller; nothing happens before
	 * initPlayer creates it.
	 */
	public void adjustVolume(int flag) {
		if (mediaController != null) {
			mediaController.adjustVolumeKey(flag);
		}
	}

	/**
	 * When true, playNextEpisode replays the current item instead of advancing; onCreate sets it
	 * false.
	 */
	private boolean retryMode;
	private boolean pendingResume;
	private PlayerSkin controllerStyle;
	private DatabaseManager playRecordDao;
	InterstitialAD gdtInterstitialAd;
	InterstitialAd baiduInterstitialAd;

	/**
	 * Shows an interstitial only when ads are on and at least adIntervalMinutes have passed since
	 * the stored time; with the default 240 that is 240*1000*60 = 14,400,000 ms. The stored time
	 * is re-read on each call. The new timestamp is saved right after the show call returns,
	 * whether or not the ad loads, so a failed load still waits a full interval.
	 */
	public void maybeShowAd(boolean isFinished) {
		lastAdShowTime = adPrefs.getLong(
				"setting_playAdShowLastTime", 0L);
		if (this.adSwitch == 1
				&& new Date().getTime() - lastAdShowTime >= adIntervalMinutes * 1000 * 60) {
			if (adType == 0) {
				AppUtils.logDebug("play AD_TYPE_GDT");
				showGdtAd(isFinished);
			} else if (adType == 1) {
				AppUtils.logDebug("play AD_TYPE_BD");
				showBaiduAd(isFinished);
			}

			lastAdShowTime = new Date().getTime();
			adPrefs.edit()
					.putLong("setting_playAdShowLastTime",
							lastAdShowTime).commit();
		}
	}

	public void showBaiduAd(boolean isFinished) {
		try {
			final RelativeLayout adContainerLayout = (RelativeLayout) contentView
					.findViewById(R.id.ad_container);
			final RelativeLayout container = new RelativeLayout(this);
			// A finished-state call with an ad already loaded only reveals the container again.
			if (isFinished && adLoaded) {
				adContainerLayout.setVisibility(View.VISIBLE);
			} else {
				adContainerLayout.removeAllViews();
				// Example: a screen width of 1080 gives a box 864 px wide and 0.75 of 972, i.e.
				// 729 px, high; the ad itself is requested at 400x300 dp.
				double screenWidth = ScreenUtils.getScreenWidth(this);
				double loaderWidth = screenWidth * .9;
				double adWidth = screenWidth * .8;
				double adHeight = loaderWidth * .75;
				int w = (int) adWidth;
				int h = (int) adHeight;
				RelativeLayout.LayoutParams adViewLayoutParams = new RelativeLayout.LayoutParams(w, h);
				adViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				adContainerLayout.setVisibility(View.VISIBLE);
				adContainerLayout.addView(container, adViewLayoutParams);

				// The size flag depends on whether the call comes after playback finished or
				// before it starts.
				baiduInterstitialAd = new InterstitialAd(this, isFinished ? AdSize.InterstitialForVideoPausePlay : AdSize.InterstitialForVideoBeforePlay, "");
				int adLoadWidth =  ScreenUtils.dpToPx(this, 400);
				int adLoadHeight =  ScreenUtils.dpToPx(this, 300);
				// The listener gets both the outer container and the inner view so it can fill and
				// hide them.
				baiduInterstitialAd.setListener(new BaiduAdListener(this,adContainerLayout,container));
				baiduInterstitialAd.loadAdForVideoApp(adLoadWidth,adLoadHeight);
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Creates a new ad object on every call and starts loading it; the listener handles display,
	 * and exceptions are ignored.
	 */
	public void showGdtAd(final boolean isFinished) {
		try{
			gdtInterstitialAd = new InterstitialAD(this,
					"YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
			gdtInterstitialAd.setADListener(new GdtAdListener(this));
			gdtInterstitialAd.loadAD();
		}catch (Exception e){}
	}

	/**
	 * Looks up every view used later, so it must run after setContentView; the loading sub-views
	 * are searched inside loadingLayout.
	 */
	protected void bindViews() {
		playerRootLayout = (FrameLayout) findViewById(R.id.playerRoot);
		interstitialContainer = (FrameLayout) findViewById(R.id.videointerstitiallinear);
		mediaControllerAnchor = (ViewGroup) findViewById(R.id.media_controller_anchor);
		videoView = (VideoView) this.findViewById(R.id.videoView);
		loadingLayout = (RelativeLayout) findViewById(R.id.player_loading_float);
		exitButton = (Button) loadingLayout
				.findViewById(R.id.btnPlayerLoadingMenuExit);
		loadingTitleText = (TextView) loadingLayout
				.findViewById(R.id.playerLoadingVideoTitleInfo);
		gestureGuideImage = (ImageView) loadingLayout
				.findViewById(R.id.gesturesGuide);
		loadRateText = (TextView) loadingLayout.findViewById(R.id.loadRateView);
		downloadRateText = (TextView) loadingLayout
				.findViewById(R.id.downloadRateView);
		smallLoadingLayout = (LinearLayout) findViewById(R.id.playerLoadingSmall);
		smallDownloadRateText = (TextView) smallLoadingLayout
				.findViewById(R.id.downloadRateViewSmall);
	}

	@SuppressLint("ClickableViewAccessibility")
	protected void initPlayer() {
		// The exit button on the loading overlay gets the retry listener.
		exitButton.setOnClickListener(new PlayerRetryClickListener(this));

		try {
			mediaController = new PlayerMediaController(this,
					mediaControllerAnchor, displayTitle, playList,
					currentIndex, isStreaming, playSources, currentSourceIndex, isDirectPlayUrl);
			mediaController.setCollect(isCollected);
			mediaController
					.setOnExtraControlListener(new PlayerExtraControlListener(this));
			videoView.setMediaController(mediaController);
			videoView.requestFocus();
			videoView.setOnPreparedListener(new PreparedListener(this));
			videoView.setOnBufferingUpdateListener(new BufferingListener(this));
			videoView.setOnCompletionListener(new CompletionListener(this));
			videoView.setOnErrorListener(new ErrorListener(this));
			videoView.setOnInfoListener(new InfoListener(this));

		} catch (Exception e) {
			Log.e("MediaPlayer", "error: " + e.getMessage(), e);
		}
	}

	/**
	 * Hides the ad container; errors are ignored.
	 */
	public void hideAd() {
		try {
			final RelativeLayout adContainerLayout = (RelativeLayout) contentView
					.findViewById(R.id.ad_container);
			adContainerLayout.setVisibility(View.GONE);
		}catch (Exception e){}
	}

	LinearLayout smallLoadingLayout;
	TextView smallDownloadRateText;
	/**
	 * Replays the current episode through playEpisode.
	 */
	private void playCurrentItem() {
		this.playEpisode(currentItem);
	}
	
	/**
	 * Picks the URL source in priority order: the intent-supplied local path, then a downloaded
	 * file for the current episode, then online sources. Dialogs stop the flow when a local file
	 * is missing or the network is metered or absent, and their button listeners continue or
	 * close.
	 */
	protected void loadVideo() {

		File f;
		if(!TextUtils.isEmpty(localM3u8Path)){
			// Direct URLs skip every file check.
			if(isDirectPlayUrl){
				playUrl = localM3u8Path;
	            startPlayback();
			}else{
				// idx >= 0 means the path names an m3u8 playlist, which is then served over HTTP
				// instead of being opened as a file.
				int idx = localM3u8Path.indexOf("m3u8");
				f = new File(localM3u8Path);
				if (f == null || !f.exists()) {
					// the file may be stored under the other storage root
					String local = localM3u8Path;
					// The stored path may start with either the external storage root or the SD
					// card path; swapping one prefix for the other is tried before giving up.
					int sdCardIdx = localM3u8Path.indexOf(Environment
							.getExternalStorageDirectory().getAbsolutePath());
					if (sdCardIdx >= 0) {
						local = localM3u8Path.replace(
								Environment.getExternalStorageDirectory()
										.getAbsolutePath(),
								StorageUtils.getSdCardPath());
						f = new File(local);
					} else if (StorageUtils.getSdCardPath() != null
							&& localM3u8Path.indexOf(StorageUtils.getSdCardPath()) >= 0) {
						local = localM3u8Path.replace(StorageUtils
								.getSdCardPath(), Environment
								.getExternalStorageDirectory().getAbsolutePath());
						f = new File(local);
						
					}
					if (f != null && f.exists()) {
		                idx = local.indexOf("m3u8");
		                isStreaming = false;
		                if (idx >= 0) {
		                    this.localServer = new LocalM3u8Server(this, "127.0.0.1");
		                    try {
		                        this.localServer.start();
		                    } catch (IOException e) {
		                        e.printStackTrace();
		                    }
		                    playUrl = "http://" + "127.0.0.1" + ":" + this.localServer.getPort() + local;
		                } else {
		                    playUrl = local;
		                }
		                startPlayback();
					}
					else{
						// Neither location holds the file, so the dialog offers closing the player
						// or continuing through the episode-switch listener.
						AlertDialog alertDialog = new AlertDialog.Builder(playerContext).create();
						alertDialog.show();
						Window window = alertDialog.getWindow();
						window.setContentView(R.layout.vw_player_downfilenotfound_tips);
						View cancelBtn = window.findViewById(R.id.btnCancel);
						cancelBtn.setOnClickListener(new PlayerCloseClickListener(this, alertDialog));
						View continueBtn = window.findViewById(R.id.btnContinue);
						continueBtn.setOnClickListener(new PlayerEpisodeSwitchListener(this, alertDialog));
					}
				}
				else{
					isStreaming = false;
					// local m3u8 playlists are served through an embedded HTTP server
					if (idx >= 0) {
						localServer = new LocalM3u8Server(this, "127.0.0.1");
						try {
							localServer.start();
						} catch (IOException e) {
							e.printStackTrace();
						}
						playUrl = "http://" + "127.0.0.1" + ":"
								+ localServer.getPort() + localM3u8Path;
					} else {
						playUrl = localM3u8Path;
					}
		            startPlayback();
				}
				
			}
		}else {
			
			if (playList != null) {
				currentItem = playList.get(currentIndex);
				// Downloaded episode files are looked up by program id and episode position.
				f = DownloadFileUtils.getNewM3u8File(this, programId,
						currentItem.getPosition());
				if (f.exists()) {
					playUrl = f.getAbsolutePath();
					isStreaming = false;
					startPlayback();
				} else {
					if (AppUtils.isNetworkAvailable(playerContext)) {
						// On a connection other than Wi-Fi the user must confirm before streaming;
						// the confirm listener carries on from there.
						if (!AppUtils.isWifiConnected(playerContext)) {
							AlertDialog alertDialog = new AlertDialog.Builder(playerContext).create();
							alertDialog.show();
							Window window = alertDialog.getWindow();
							window.setContentView(R.layout.vw_player_network_3g_tips);
							View cancelBtn = window.findViewById(R.id.btnCancel);
							cancelBtn.setOnClickListener(new PlayerDismissListener(this, alertDialog));
							View continueBtn = window.findViewById(R.id.btnContinue);
							continueBtn.setOnClickListener(new PlayerEpisodeConfirmListener(
									this, alertDialog));
							
						} else {
							currentItem = playList.get(currentIndex);
							loadPlaySources(programId, videoTitle, currentItem);
						}
					} else {
						AlertDialog alertDialog = new AlertDialog.Builder(playerContext).create();
						alertDialog.show();
						Window window = alertDialog.getWindow();
						window.setContentView(R.layout.vw_player_network_err_with_btn);
						View okBtn = window.findViewById(R.id.btnCancel);
						okBtn.setOnClickListener(new PlayerCloseClickListener(this,
								alertDialog));
					}
				}
				
			} else {
				AppUtils.showLongToast(this, "抱歉，无法找到视频地址");
			}
			
			// Play counts are reported only for streamed playback with parsed sources, using the
			// episode position and the current source's key. The source parse in loadPlaySources
			// is synchronous, so the Wi-Fi path has playSources set by this point.
			if (this.playList != null
					&& (this.playSources != null && this.isStreaming)) {
				ServerRequests.postPlayCount(playerContext,
						this.programId, this.playList
								.get(this.currentIndex).getPosition(),
						this.playSources
								.get(this.currentSourceIndex).getKey());
			}
		}
	}

	/**
	 * Sets the title on the controller and loading overlay, strips whitespace from the URL and
	 * starts loading it. Example: video "X" with episode name "第1集" gives 《X》第1集; without a list
	 * the bare video title is used.
	 */
	final void startPlayback() {
		if (playList != null && playList.size() > 0) {
			displayTitle = "《" + videoTitle + "》"
					+ (playList.get(currentIndex) != null ? playList
							.get(currentIndex).getName() : "");
		}else {
			displayTitle = videoTitle;
		}
		mediaController.setSources(isStreaming, playSources);
		mediaController.setTitle(displayTitle);
		loadingTitleText.setText(displayTitle);
		Log.i("MediaPlayer", "【realUrl】" + playUrl);
		playUrl = playUrl.replaceAll("\\s*", "");
		videoView.setVideoPath(playUrl);
		// Resumes from the stored watch position when one above zero exists for the episode being
		// played; the record is read in onCreate for the starting episode only.
		if(playRecord != null) {
			if (videoView != null && playRecord.getWatchTime() > 0
					&& playRecord.getWatchEpisodeId() == playList.get(currentIndex).getPosition())
				videoView.seekTo(playRecord.getWatchTime());
		}
	}

	/**
	 * Moves to the next episode (wrapping) and syncs the controller's index before playing, unless
	 * retryMode keeps the current item.
	 */
	final void playNextEpisode() {
		if (!retryMode) {
			currentIndex = nextIndex(currentIndex, playList.size(),
					controllerStyle);
			currentItem = playList.get(currentIndex);
			if (mediaController != null) {
				mediaController.setPlayIndex(currentIndex);
			}
			playEpisode(currentItem);
			
		}
		else{
			playCurrentItem();
		}
	}

	/**
	 * Updates the watch record for the current episode when one exists for its program id and
	 * position, otherwise inserts a new one, then updates the collection entry's last-watched
	 * episode. The watch time is savedPosition from the last onPause, so a call before any pause
	 * stores 0. Errors are printed and ignored.
	 */
	private void savePlayRecord() {
		if (playList != null && playList.size() > 0) {
			try {
				Article article = playRecordDao.getWatchRecordByEpisode(
						programId,
						playList.get(currentIndex).getPosition());
				if (article != null) {
					playRecordDao
							.updateWatchRecord(
									programId,
									playUrl,
									videoTitle,
									playList.get(currentIndex)
											.getAvatar(),
									playList.get(currentIndex)
											.getName(),
									playList.get(currentIndex)
											.getPosition(),
									String.valueOf(savedPosition));
				} else {
					article = new Article();
					article.setVid(programId);
					article.setVideoUrl(playUrl);
					article.setTitle(videoTitle);
					article.setPlaykey(playList
							.get(currentIndex).getAvatar());
					article.setWatchEpisode(playList.get(currentIndex)
							.getName());
					article.setWatchEpisodeId(playList.get(currentIndex)
							.getPosition());
					article.setWatchTime(savedPosition);
					article.setPlayurl(playList.get(currentIndex)
							.getContent());
					playRecordDao.insertWatchRecord(article);
				}

				playRecordDao.updateCollectionWatch(programId,
						playList.get(currentIndex).getName(),
						playList.get(currentIndex).getPosition());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Returns before any setup when the Vitamio library check fails.
		if (!LibsChecker.checkVitamioLibs(this))
			return;
		retryMode = false;
		// Forces landscape and a full-screen layout that extends under the system bars.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		this.setContentView(R.layout.layout_player_activity);
		contentView = getWindow().getDecorView().findViewById(
				android.R.id.content);

		// Ad settings live in the "new_setting" preferences file; the defaults apply when keys are
		// absent.
		adPrefs = getSharedPreferences("new_setting", MODE_PRIVATE);

		adSwitch = adPrefs.getInt("setting_playAd", 0);
		lastAdShowTime = adPrefs.getLong(
				"setting_playAdShowLastTime", 0L);
		adIntervalMinutes = adPrefs.getInt(
				"setting_playAdTime", 240);
		adType = adPrefs.getInt("setting_playAdType", 0);
		adAutoHideSeconds = adPrefs.getInt("setting_playAdAutoHideTime", 10);

			BarTintHelper bt = new BarTintHelper(this);
			bt.setStatusBarVisible(true);
			bt.setNavBarVisible(true);
			bt.setTintColor(Color.parseColor("#99000000"));

		videoTitle = getIntent().getStringExtra("title");
		coverPicUrl = getIntent().getStringExtra("litpic");
		topicCode = getIntent().getStringExtra("zt");
		topicReadCode = getIntent().getStringExtra("zt_read");
		this.currentIndex = getIntent().getIntExtra("index", 0);
		this.programId = getIntent().getIntExtra("pid", 0);
		// The intent extras decide what plays: title, index, program id, episode list, and the
		// optional local path with its direct-URL flag.
		this.playList = (ArrayList) getIntent().getSerializableExtra("playList");
		this.lastUpdateTime = getIntent().getStringExtra("lastUpdate");
		this.localM3u8Path = getIntent().getStringExtra("m3u8File");
		this.isDirectPlayUrl = getIntent().getBooleanExtra("isPlayUrl",  false);
		DatabaseManager db = DatabaseManager.getInstance(this);
		isCollected = db.hasCollection(programId);

		try {
			// The resume record is read only for the starting episode and only when the index is
			// within the list.
			if (playList != null && currentIndex < playList.size()) {
				playRecord = DatabaseManager.getInstance(this)
						.getWatchRecordByEpisode(
								programId,
								playList.get(currentIndex)
										.getPosition());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Reads the current music volume and sets the same value back with no flags; maxVolume is
		// kept in a field.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		int curVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);
		
		this.controllerStyle = PlayerSkin
				.getSkin(PlayerSkin.getSkin(PlayerSkin.STANDARD));
		// savePlayRecord needs this DAO from the first onPause onward.
		this.playRecordDao = DatabaseManager.getInstance(playerContext);
		this.bindViews();
		this.initPlayer();
		loadVideo();
	}

	/**
	 * Stops playback only if it is playing, stops the loopback server and releases the ad objects,
	 * each release swallowing its own exception.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (videoView != null && videoView.isPlaying()) {
			videoView.stopPlayback();
		}
		if(localServer != null) {
			localServer.stop();
		}
		if (baiduInterstitialAd != null) {
			try {
				baiduInterstitialAd.destroy();
				baiduInterstitialAd = null;
			}catch (Exception e){}
		}
		if (gdtInterstitialAd != null) {
			try {
				gdtInterstitialAd.destory();
				gdtInterstitialAd = null;
			}catch (Exception e){}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			adjustVolume(keyCode);
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null) {
			wasPlaying = videoView.isPlaying();
			savedPosition = videoView.getCurrentPosition();
			videoView.pause();
		}

		savePlayRecord();

		MobclickAgent.onPageEnd(logTag);
		MobclickAgent.onPause(playerContext);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pendingResume) {
			pendingResume = false;
		}
		if (wasPlaying) {
			videoView.seekTo(savedPosition);
			videoView.start();
		}
		MobclickAgent.onPageStart(logTag);
		MobclickAgent.onResume(playerContext);
	}

	/**
	 * Writes the watch record and finishes; the position written is the one saved by the last
	 * onPause.
	 */
	public void exitPlayer() {
		savePlayRecord();
		finish();
	}
}
