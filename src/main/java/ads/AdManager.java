package ads;

import android.view.View;

/**
 * App-wide ad switch. adsDisabled turns the ads off for the rest of the run (the hidden developer
 * mode of the settings dialog); bannerView is the banner it then hides.
 */
public final class AdManager {
    public static boolean adsDisabled = false;
    public static View bannerView;
}
