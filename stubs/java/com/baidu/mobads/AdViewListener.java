// Stand-in for the Baidu ad SDK's banner/video ad listener. The AdView stand-in only ever calls
// onAdFailed.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdSwitch();

	void onAdShow(JSONObject info);

	void onAdReady(AdView adView);

	void onAdFailed(String reason);

	void onAdClick(JSONObject info);

	void onVideoStart();

	void onVideoFinish();

	void onVideoError();

	void onVideoClickAd();

	void onVideoClickReplay();

	void onVideoClickClose();
}
