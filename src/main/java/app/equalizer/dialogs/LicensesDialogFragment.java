package app.equalizer.dialogs;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.frack.spotiq.R;

/**
 * Shows the bundled open_source_licenses.html asset in a WebView inside an alert dialog.
 */
public class LicensesDialogFragment extends DialogFragment {
    @Override
    public final Dialog R() {
        WebView licensesWebView = (WebView) LayoutInflater.from(h()).inflate(R.layout.licenses_layout, null);
        // The page comes from the APK's assets, so no network access is needed.
        licensesWebView.loadUrl("file:///android_asset/open_source_licenses.html");
        AlertDialog.Builder builder = new AlertDialog.Builder(h(), R.style.AlertDialogTheme);
        AlertController.AlertParams alertParams = builder.P;
        alertParams.d = "Licenses";
        alertParams.o = licensesWebView;
        alertParams.g = alertParams.a.getText(android.R.string.ok);
        alertParams.h = null;
        return builder.a();
    }
}
