/*
 * Handles a dialog button by clearing the app cache and then cancelling the dialog that raised the
 * click.
 */
package app.equalizer.dialogs;

import android.content.Context;
import android.content.DialogInterface;

public final class ClearCacheOkListener implements DialogInterface.OnClickListener {

    public final Context context;

    public ClearCacheOkListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CacheCleaner.clearCache(context);
        dialog.cancel();
    }
}
