/*
 * Inflates R.xml.preferences and attaches a click listener to each actionable preference by its
 * key, giving every listener this fragment. MainActivity shows it in settingsContainer and pops it
 * with back, then rereads session mode and zoom. findPreference returns null for a key absent from
 * the XML, so every key used here must exist there.
 */
package com.frack.spotiq;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import app.equalizer.dialogs.BackUnlessSessionModeListener;
import app.equalizer.dialogs.CacheClearPreferenceListener;
import app.equalizer.dialogs.LicensesDialogFragment;
import app.equalizer.dialogs.OpenCompatibilityHelpListener;
import app.equalizer.dialogs.ResetAppListener;
import app.equalizer.dialogs.ResetZoomListener;

/**
 * The settings screen, opened from the main screen.
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
        findPreference("delete_cache").setOnPreferenceClickListener(new CacheClearPreferenceListener(this));
        findPreference("reset_app").setOnPreferenceClickListener(new ResetAppListener(this));
        findPreference("compatibility_help").setOnPreferenceClickListener(new OpenCompatibilityHelpListener(this));
        findPreference("AudioSessionIdMode").setOnPreferenceClickListener(new BackUnlessSessionModeListener(this));
        findPreference("reset_zoom").setOnPreferenceClickListener(new ResetZoomListener(this));
        findPreference("licenses").setOnPreferenceClickListener(preference -> {
            new LicensesDialogFragment().show(getParentFragmentManager(), "licenses");
            // Returning true marks the click as handled.
            return true;
        });
    }
}
