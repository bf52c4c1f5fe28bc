/*
 * Ad stand-in: no ad SDK can be had here. The interstitial is "loaded" when load() is called
 * and "shown" by show(), which only counts; nothing is fetched or drawn.
 */
package stubs.ads;

public class InterstitialAd {
	private boolean loaded;
	public int loads, shows;

	public void load() {
		loaded = true;
		loads++;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			shows++;
		}
	}
}
