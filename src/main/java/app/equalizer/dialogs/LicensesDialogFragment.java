/*
 * Shows a dialog titled Licenses that displays a bundled HTML page in a WebView, with one OK
 * button.
 */
package app.equalizer.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.frack.spotiq.R;

public class LicensesDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout's root must be a WebView, or the cast throws. requireActivity throws if the
        // fragment is not attached.
        WebView licensesWebView = (WebView) LayoutInflater.from(requireActivity()).inflate(R.layout.licenses_layout, null);
        licensesWebView.loadUrl("file:///android_asset/open_source_licenses.html");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme);
        builder.setTitle("Licenses");
        builder.setView(licensesWebView);
        // A null listener still closes the dialog when OK is pressed, because alert buttons
        // dismiss by default.
        builder.setPositiveButton(android.R.string.ok, null);
        return builder.create();
    }
}
