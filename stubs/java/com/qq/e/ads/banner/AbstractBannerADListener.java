// Stand-in for the GDT ad SDK's banner listener (its onADReceiv spelling kept). The BannerView
// stand-in only ever calls onNoAD.
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {

	public abstract void onADReceiv();

	public abstract void onNoAD(int code);
}
