package app.zenrazo.core;

import android.view.View;

/**
 * Immutable banner settings. Every constructor chains down to the nine-argument one, which alone
 * assigns the fields.
 */
public class BannerConfig {

    public final boolean isError;
    public final CharSequence title;
    public final boolean isCancelable;
    public final CharSequence message;
    public final boolean isDismissible;
    public final View.OnClickListener actionListener;
    /**
     * Null when no icon was given; the shorter constructors pass null.
     */
    public final Integer iconRes;
    public final float elevation;
    public final boolean isAnimated;

    /**
     * @param error         whether the banner is an error banner
     * @param message       the message text of the banner
     * @param title         the title text of the banner
     * @param cancelable    whether the banner notification can be canceled
     * @param dismissible   whether the banner notification is dismissible
     */
    public BannerConfig(boolean error, CharSequence message, CharSequence title, boolean cancelable, boolean dismissible) {
        // No action listener.
        this(error, message, title, cancelable, dismissible, null);
    }

    /**
     * @param error         whether the banner is an error banner
     * @param message       the message text of the banner
     * @param title         the title text of the banner
     * @param cancelable    whether the banner notification can be canceled
     * @param dismissible   whether the banner notification is dismissible
     * @param action        the action to be perform on clicking the action button of the banner notification
     */

    public BannerConfig(boolean error, CharSequence message, CharSequence title, boolean cancelable, boolean dismissible,
                        View.OnClickListener action) {

        // No icon.
        this(error, null, message, title, cancelable, dismissible, action);
    }

    /**
     * @param error         whether the banner is an error banner
     * @param iconRes       the icon to be shown in the banner notification
     * @param message       the message text of the banner
     * @param title         the title text of the banner
     * @param cancelable    whether the banner notification can be canceled
     * @param dismissible   whether the banner notification is dismissible
     * @param action        the action to be perform on clicking the action button of the banner notification
     */
    public BannerConfig(boolean error, Integer iconRes, CharSequence message, CharSequence title, boolean cancelable,
                        boolean dismissible, View.OnClickListener action) {

        // Animation is off by default.
        this(error, iconRes, false, message, title, cancelable, dismissible, action);
    }

    /**
     * @param error         whether the banner is an error banner
     * @param iconRes       the icon to be shown in the banner notification
     * @param animate       pass true to animate between state changes
     * @param message       the message text of the banner
     * @param title         the title text of the banner
     * @param cancelable    whether the banner notification can be canceled
     * @param dismissible   whether the banner notification is dismissible
     * @param action        the action to be perform on clicking the action button of the banner notification
     */
    public BannerConfig(boolean error, Integer iconRes, boolean animate, CharSequence message, CharSequence title,
                        boolean cancelable, boolean dismissible, View.OnClickListener action) {

        // The default shadow elevation is 2.0f.
        this(error, iconRes, animate, message, title, cancelable, dismissible, action, 2.0f);
    }

    /**
     * @param error         whether the banner is an error banner
     * @param iconRes       the icon to be shown in the banner notification
     * @param animate       pass true to animate between state changes
     * @param message       the message text of the banner
     * @param title         the title text of the banner
     * @param cancelable    whether the banner notification can be canceled
     * @param dismissible   whether the banner notification is dismissible
     * @param action        the action to be perform on clicking the action button of the banner notification
     * @param elevation     the value of shadow's elevation
     */
    public BannerConfig(boolean error, Integer iconRes, boolean animate, CharSequence message, CharSequence title,
                        boolean cancelable, boolean dismissible, View.OnClickListener action, float elevation) {

        // The only place the fields are assigned. Each one copies its argument unchanged.
        isError = error;
        this.title = title;
        isCancelable = cancelable;
        this.message = message;
        isDismissible = dismissible;
        actionListener = action;
        this.iconRes = iconRes;
        this.elevation = elevation;
        isAnimated = animate;
    }

    /**
     * @param error         whether the banner is an error banner
     * @param message       the message text of the banner
     * @param title         the title text of the banner
     * @param cancelable    whether the banner notification can be canceled
     * @param dismissible   whether the banner notification is dismissible
     * @param elevation     the value of shadow's elevation
     */
    public BannerConfig(boolean error, CharSequence message, CharSequence title, boolean cancelable, boolean dismissible, float elevation) {
        // Keeps the caller's elevation but uses no icon, no action listener and no animation. It
        // skips the defaults applied by the shorter chain.
        this(error, null, false, message, title, cancelable, dismissible, null, elevation);
    }
}
