/*
 * Handles the rating dialog's button: reads the bar's progress, sends high ratings to the app's
 * market listing and lower ones to the feedback page.
 */
package app.equalizer.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RatingBar;

import com.frack.spotiq.R;

public final class RatingClickListener implements DialogInterface.OnClickListener {
    public final View ratingView;
    public final SharedPreferences.Editor editor;
    public final Context context;
    public final ContextThemeWrapper themedContext;

    public RatingClickListener(View ratingView, SharedPreferences.Editor editor, Context context, ContextThemeWrapper themedContext) {
        this.ratingView = ratingView;
        this.editor = editor;
        this.context = context;
        this.themedContext = themedContext;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        RatingBar bar = ratingView.findViewById(R.id.ratingBar);
        int progress = bar.getProgress();
        // Progress 4 takes this branch; 3 or less goes to feedback_url.
        if (progress > 3) {
            // Both branches set dontshowagain and commit it first, so the prompt is turned off
            // whatever the rating.
            this.editor.putBoolean("dontshowagain", true);
            this.editor.commit();
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.frack.spotiq")));
        } else {
            this.editor.putBoolean("dontshowagain", true);
            this.editor.commit();
            // The URL comes from the themed context's resources, while the launch uses the plain
            // context.
            String string = this.themedContext.getString(R.string.feedback_url);
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(string));
                context.startActivity(intent);
            }catch (Exception ignored) {

            }
        }
        dialogInterface.cancel();
    }


}
