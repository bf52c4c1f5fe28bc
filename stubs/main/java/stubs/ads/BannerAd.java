/*
 * Ad stand-in: no ad SDK can be had here. This plain view takes the banner's place in
 * FruitAndroid's layout; it shows nothing and serves no ads.
 */
package stubs.ads;

import android.content.Context;
import android.view.View;

public class BannerAd extends View {

	public BannerAd(Context context) {
		super(context);
	}
}
