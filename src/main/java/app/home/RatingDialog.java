/*
 * Shows a three-button "rate this app" prompt and saves the user's choice through an
 * AppRatingStore. show builds a themed AlertDialog whose positive, negative and neutral buttons
 * and cancel listener call the static handlers. Each handler writes a status code with
 * recordAction and reports the matching action to the app's analytics tracker. The positive
 * handler first opens the app's store listing. saveState and getRequestCount write and read the
 * store's separate count value.
 */
package app.home;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import analytics.DialogListener;

import app.storage2.AppRatingStore;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import com.zenlavo.zenrazo.CalroNiaApp;
import com.zenlavo.zenrazo.R;

public final class RatingDialog {
    public final Context context;

    /**
     * Created per dialog from the constructor's context; every persisted value in this class goes
     * through it.
     */
    public final AppRatingStore rater;

    public RatingDialog(Context context) {
        this.context = context;
        rater =  new AppRatingStore(context);
    }

    public static final void onRateClicked(Context context, RatingDialog ratingDialog, DialogInterface dialogInterface, int which) {
        // Fall back to the web store page when no market app can handle the link
        try {
            // The market scheme needs an installed store app. If none resolves, startActivity
            // throws ActivityNotFoundException and the https store page for the same package id
            // opens instead. If that also throws, the exception leaves the handler before anything
            // is recorded.
            ContextCompat.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())), null);
        } catch (ActivityNotFoundException e) {
            ContextCompat.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())), null);
        }
        // Status codes written by the handlers: 1 after rating, 2 for remind or cancel, 3 for
        // ignore.
        ratingDialog.recordAction(1);
        CalroNiaApp.getInstance().getMixpanelTracker().trackRatingAction(DialogListener.PaginationListener.RATE);
    }

    public static final void onRemindClicked(RatingDialog ratingDialog, DialogInterface dialogInterface, int which) {
        ratingDialog.recordAction(2);
        CalroNiaApp.getInstance().getMixpanelTracker().trackRatingAction(DialogListener.PaginationListener.REMIND);
    }

    public static final void onIgnoreClicked(RatingDialog ratingDialog, DialogInterface dialogInterface, int which) {
        ratingDialog.recordAction(3);
        CalroNiaApp.getInstance().getMixpanelTracker().trackRatingAction(DialogListener.PaginationListener.IGNORE);
    }

    /**
     * A cancel is counted exactly like remind: status 2 and a REMIND event.
     */
    public static final void onCancelled(RatingDialog ratingDialog, DialogInterface dialogInterface) {
        ratingDialog.recordAction(2);
        CalroNiaApp.getInstance().getMixpanelTracker().trackRatingAction(DialogListener.PaginationListener.REMIND);
    }

    public final int getRequestCount() {
        return rater.getRatingCount();
    }
    public final int getPromptCount() {
        // Reads the store's status value, which recordAction writes.
        return rater.getRatingStatus();
    }

    public final void show(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        builder.setTitle(context.getString(R.string.rateDialogTitle));
        builder.setMessage(context.getString(R.string.rateDialogMessage));
        // The lambdas capture this and the context passed to show(), so the rate handler launches
        // with that context rather than the constructor's field.
        builder.setPositiveButton(R.string.rateDialogPositiveButton, (dialogInterface, which) -> onRateClicked(context, this, dialogInterface, which));
        builder.setNegativeButton(R.string.rateDialogNegativeButton, (dialogInterface, which) -> onRemindClicked(this, dialogInterface, which));
        builder.setNeutralButton(R.string.rateDialogNeutralButton, (dialogInterface, which) -> onIgnoreClicked(this, dialogInterface, which));
        builder.setOnCancelListener(dialogInterface -> onCancelled(this, dialogInterface));
        AlertDialog dialog = builder.create();
        // Only show the dialog while the hosting activity is still alive
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    public final void saveState(int value) {
        rater.setRatingCount(value);
    }

    public final void recordAction(int value) {
        rater.setRatingStatus(value);
    }
}
