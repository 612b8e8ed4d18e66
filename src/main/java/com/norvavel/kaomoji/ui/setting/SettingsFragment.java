package com.norvavel.kaomoji.ui.setting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceFragmentCompat;

import com.norvavel.kaomoji.BusProvider;
import com.norvavel.kaomoji.R;
import com.norvavel.kaomoji.util.ApplicationExtKt;
import com.norvavel.kaomoji.util.NotificationUtils;
import com.norvavel.kaomoji.util.PackageUtils;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/**
 * A simple {@link androidx.preference.PreferenceFragmentCompat} subclass.
 * Use the {@link Companion#newInstance()} factory method to
 * create an instance of this fragment.
 */
public final class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * process or configuration restart.
     */
    public SettingsFragment() {
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);
    }

    @Override
    public void onPause() {
        super.onPause();
        androidx.preference.PreferenceManager preferenceManager = getPreferenceManager();
        Intrinsics.checkNotNullExpressionValue(preferenceManager, "preferenceManager");
        // Matches the registration in onResume, so no preference changes are delivered while the
        // fragment is paused.
        preferenceManager.getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so a summary like the assist label reflects changes the user made
        // in system settings while away. The click listeners are attached again each time,
        // replacing the previous ones.
        initPreferences();
        androidx.preference.PreferenceManager preferenceManager = getPreferenceManager();
        Intrinsics.checkNotNullExpressionValue(preferenceManager, "preferenceManager");
        preferenceManager.getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    private final void initPreferences() {
        setSummary("sdk_version", Build.VERSION.SDK_INT);
        setSummary("app_version", ApplicationExtKt.getVersionCode());
        // The fields are joined with two spaces and the product in parentheses. For example,
        // manufacturer M, model X and product P give "M  X (P)".
        String deviceName = Build.MANUFACTURER + "  " + Build.MODEL + " (" + Build.PRODUCT + ')';
        setSummary("device_name", deviceName);
        // Uses the default locale's string form, such as en_US.
        String locale = (Locale.getDefault()).toString();
        Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault().toString()");
        setSummary("locale", locale);

        Activity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Reads the identifier of the current default input method from secure settings. The
        // following check throws if that lookup returns null.
        String imeName = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        Intrinsics.checkNotNullExpressionValue(imeName, "Settings.Secure.getStrin\u2026ure.DEFAULT_INPUT_METHOD)");
        setSummary("ime_name", imeName);

        Preference preference = this.findPreference("reset_data");
        if (preference != null) {
            // Assumes the preference in the XML is a PreferenceScreen; any other type throws
            // ClassCastException here.
            PreferenceScreen preference1 = (PreferenceScreen) preference;
            preference1.setOnPreferenceClickListener((new Preference.OnPreferenceClickListener() {
                public final boolean onPreferenceClick(Preference it) {
                    SettingsFragment.this.openDialog();
                    // Returning true marks the click as handled, so no default preference action
                    // runs.
                    return true;
                }
            }));
        }

        preference = this.findPreference("license");
        if (preference != null) {
            PreferenceScreen preference2 = (PreferenceScreen) preference;
            preference2.setOnPreferenceClickListener((new Preference.OnPreferenceClickListener() {
                public final boolean onPreferenceClick(Preference it) {
                    SettingsFragment.this.startActivity(new Intent(SettingsFragment.this.getActivity(), OssLicensesMenuActivity.class));
                    return true;
                }
            }));
        }

        PackageUtils packageUtils = PackageUtils.INSTANCE;
        FragmentActivity fragmentActivity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
        // The summary comes from whatever label PackageUtils reports for the current assist
        // setting.
        String setting = packageUtils.getCurrentAssistLabel(fragmentActivity);
        setSummary("use_assist", setting);
        preference = this.findPreference("use_assist");
        if (preference != null) {
            PreferenceScreen preference3 = (PreferenceScreen) preference;
            preference3.setOnPreferenceClickListener((new Preference.OnPreferenceClickListener() {
                public final boolean onPreferenceClick(Preference it) {
                    // Leaves the app for the system voice-input settings. The new label appears
                    // when onResume runs again on return.
                    SettingsFragment.this.requireActivity().startActivity(new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS));
                    return true;
                }
            }));
        }

    }

    private final void openDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.requireContext());
        builder.setTitle(R.string.category_dialog_confirm);
        builder.setMessage(R.string.message_reset_data);
        builder.setPositiveButton("OK", (new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                // Only broadcasts the request on the bus. Whatever reset follows happens in the
                // bus subscribers, not in this fragment.
                BusProvider.INSTANCE.getInstance().post(new SettingsFragment.ButtonClickEvent());
            }
        }));
        // A null listener means Cancel just closes the dialog.
        builder.setNegativeButton("CANCEL", null);
        builder.show();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(key, "key");
        // Keys other than use_notification are ignored.
        if (Intrinsics.areEqual(key, "use_notification")) {
            NotificationUtils notificationUtils = NotificationUtils.INSTANCE;
            FragmentActivity fragmentActivity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");
            notificationUtils.update(fragmentActivity);
        }
    }

    /**
     * Converts the number to its decimal text, so an SDK level of 30 shows as "30".
     */
    private final void setSummary(String key, int value) {
        this.setSummary(key, String.valueOf(value));
    }

    private final void setSummary(String key, String summary) {
        // Keys missing from the screen are skipped without error.
        Preference preference = this.findPreference(key);
        if (preference != null) {
            PreferenceScreen preference1 = (PreferenceScreen) preference;
            preference1.setSummary(summary);
        }

    }

    public static final class Companion {

        private Companion() {
        }

        @NotNull
        public final SettingsFragment newInstance() {
            return new SettingsFragment();
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Carries no data; receiving an instance of this type is the whole signal.
     */
    public static final class ButtonClickEvent {

        public ButtonClickEvent() {
        }
    }


    public static final Companion Companion = new Companion(null);
}
