/*
 * Starts MainActivity on a fixed 360×800 dp xhdpi screen with native graphics, so views are
 * measured and actually drawn. The test then checks the preset spinner, the first band slider and
 * the equalizer state. The checks that use the printed text depend on the exact line formats that
 * print writes.
 */
package com.frack.spotiq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: MainActivity shows its main screen, which this test prints and draws to
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class StartTest {
    @Test
    public void startShowsTheMainScreen() throws Exception {
        MainActivity activity = Launch.start();
        StringBuilder screen = new StringBuilder();
        print(activity.findViewById(R.id.mainScreen), screen);
        System.out.println("MAIN SCREEN\n" + screen);

        View decor = activity.getWindow().getDecorView();
        // The decor view already has its laid-out size here; at xhdpi, 360×800 dp is 720×1600
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshot.png");
        // A relative path resolves against the test's working directory; if the target folder is
        // missing, FileOutputStream throws FileNotFoundException.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());

        assertEquals(11, activity.presetSpinner.getCount());
        assertEquals("Custom", activity.presetSpinner.getItemAtPosition(10));
        // This match relies on print writing a spinner as "Spinner", its id name, "selected=",
        // then each entry in brackets in adapter order.
        assertTrue(screen.toString().contains("selected=Normal entries: [Normal] [Classical] [Dance]"));
        // The Normal preset, +300 millibels on the first band, shows on its slider.
        assertTrue(screen.toString().contains("SeekBar slider0 60/100"));
        assertTrue(activity.equalizer.getEnabled());
    }

    /**
     * Depth-first walk of the tree. A view that is not VISIBLE is skipped along with all its
     * children. A leaf that is not a Spinner, SeekBar or TextView prints nothing.
     */
    private static void print(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        // Spinner is tested before ViewGroup because a Spinner is itself a ViewGroup, and the last
        // branch would otherwise walk its children instead of its entries. TextView's branch also
        // covers its subclasses, such as Button, and names them through getSimpleName.
        if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            screen.append("Spinner").append(name).append(" selected=").append(spinner.getSelectedItem()).append(" entries:");
            for (int i = 0; i < spinner.getCount(); i++) {
                screen.append(" [").append(spinner.getItemAtPosition(i)).append(']');
            }
            screen.append('\n');
        } else if (view instanceof SeekBar) {
            SeekBar bar = (SeekBar) view;
            screen.append("SeekBar").append(name).append(' ').append(bar.getProgress()).append('/').append(bar.getMax()).append('\n');
        } else if (view instanceof TextView) {
            screen.append(view.getClass().getSimpleName()).append(name).append(": ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
