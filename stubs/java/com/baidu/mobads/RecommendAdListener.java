// Stand-in for the Baidu ad SDK's recommend-ad event listener. The RecommendAd stand-in only ever
// calls onAdFailed.
package com.baidu.mobads;

public interface RecommendAdListener {
	void onAdFailed(String reason);
}
