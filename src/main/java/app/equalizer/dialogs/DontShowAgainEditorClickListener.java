/*
 * Marks dontshowagain true through an editor handed in by the caller, then cancels the dialog.
 */
package app.equalizer.dialogs;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class DontShowAgainEditorClickListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;

    public DontShowAgainEditorClickListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        this.editor.putBoolean("dontshowagain", true);
        // commit writes synchronously, so the flag is on disk before the dialog closes.
        this.editor.commit();
        dialogInterface.cancel();
    }
}
