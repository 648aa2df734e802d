/*
 * Handles a view click by clearing the app cache through CacheCleaner and then closing the given
 * dialog. The cache is cleared before the dismiss.
 */
package app.equalizer.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class ClearCacheDialogListener implements View.OnClickListener {

    public final Context context;
    public final AlertDialog dialog;

    public ClearCacheDialogListener(Context context, AlertDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CacheCleaner.clearCache(this.context);
        this.dialog.dismiss();
    }
}
