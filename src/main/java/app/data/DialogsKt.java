/*
 * Shows a non-cancelable "too many attempts" alert whose only button, OK, invokes the given
 * listener; with a null context nothing is shown and the listener is never called.
 */
package app.data;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zenlavo.zenrazo.R;

public final class DialogsKt {
    static {
        new DialogsKt();
    }

    public static final void showTooManyAttemptsDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
            builder.setTitle(R.string.tooManyAttempts).setMessage(R.string.cant_find_your_email_contact_planner).setCancelable(false).setPositiveButton(R.string.ok, onClickListener);
            builder.create().show();
        }
    }
}
