/*
 * Closes the on-screen keyboard and then cancels the dialog whose button was pressed.
 */
package app.equalizer.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.frack.spotiq.MainActivity;

public final class HideKeyboardListener implements DialogInterface.OnClickListener {

    public final MainActivity mainActivity;
    public final EditText editText;

    public HideKeyboardListener(MainActivity mainActivity, EditText editText) {
        this.mainActivity = mainActivity;
        this.editText = editText;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ((InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
        dialog.cancel();
    }
}
