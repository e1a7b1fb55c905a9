/*
 * Stores the driver's language in PreferenceStore and applies it in two ways. setLocale saves it
 * and rewrites the configuration of the given context's resources at once. applyLocale builds a
 * new configuration context for an activity's base. Both change the JVM default locale, and both
 * depend on PreferenceStore having been initialised.
 */
package com.zenvilin.routematic.tripsheet.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import java.util.Locale;

/**
 * The language the driver picked (en, hi, mr, ta, kn or te), kept under SELECTED_LANGUAGE.
 * Activities wrap their base context with applyLocale so their resources use it.
 */
public class LocaleHelper {

    /**
     * "" while no language has been chosen.
     */
    public static String getLanguage(Context context) {
        return PreferenceStore.getString(PreferenceStore.PrefKey.SELECTED_LANGUAGE.toString(), "");
    }

    public static void setLocale(Context context, String language) {
        PreferenceStore.putString(PreferenceStore.PrefKey.SELECTED_LANGUAGE.toString(), language);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Copied so the current configuration object is not changed in place before
        // updateConfiguration applies it.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Returns a context whose resources use the chosen language, or the base itself when none is
     * chosen yet.
     */
    public static Context applyLocale(Context base) {
        String language = getLanguage(base);
        if (language.isEmpty()) {
            return base;
        }
        Locale locale = new Locale(language);
        // Setting the default keeps anything formatted through Locale.getDefault in step with the
        // activity's resources.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        return base.createConfigurationContext(configuration);
    }
}
