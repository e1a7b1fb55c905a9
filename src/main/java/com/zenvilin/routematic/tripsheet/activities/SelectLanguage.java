/*
 * Lets the user pick one of six interface languages by tapping text labels, with one label
 * highlighted at a time. Taps go through languageSelected, which records a language code and moves
 * the highlight through highlightLanguage; highlightLanguage tracks the current label in
 * selectedView. The select button applies and stores the code, then posts a languageSelected event
 * to the data manager with an "_false" suffix. Backing out posts the current code with "_true"
 * instead. Lifecycle callbacks keep AppState.currentActivity and AppState.tripsLoaded in step with
 * this screen.
 */
package com.zenvilin.routematic.tripsheet.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.AppState;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripLogger;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

public class SelectLanguage extends BaseActivity {

    static {
        TripLogger.getLogger(SelectLanguage.class);
    }

    private TextView englishText, hindiText, kannadaText, tamilText, teluguText, marathiText;
    /**
     * Label currently drawn as selected; null only before the first highlight in onCreate.
     */
    private View selectedView;
    /**
     * Code sent on select or back; starts as "en" to match the English label highlighted in
     * onCreate.
     */
    private String selectedLanguage = "en";
    private Button selectButton;

    /**
     * Draws view with the selected background and white text, then restores the previously
     * selected label to the plain background and #127CBF text, and remembers view for the next
     * call; a null view only clears the old highlight.
     */
    private void highlightLanguage(View view) {

        //  Selecting new texview
        if (view != null) {
            view.setBackground(getResources().getDrawable(R.drawable.new_bg_language_selected));
            ((TextView) view).setTextColor(Color.parseColor("#FFFFFF"));
        }

        //  Unselecting existing texview
        if (selectedView != null) {
            selectedView.setBackground(getResources().getDrawable(R.drawable.new_bg_language));
            ((TextView) selectedView).setTextColor(Color.parseColor("#127CBF"));
        }

        selectedView = view;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Hands the framework the context returned by LocaleHelper.applyLocale, so resources for
        // this screen are resolved through it before onCreate inflates the layout.
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    public void languageSelected(View view) {

        // Maps each label id to its two-letter code and highlights the matching field; an id not
        // listed leaves both the code and the highlight unchanged.
        switch (view.getId()) {
            case R.id.txtEnglish: {
                selectedLanguage = "en";
                highlightLanguage(englishText);
                break;
            }

            case R.id.txtHindi: {
                selectedLanguage = "hi";
                highlightLanguage(hindiText);
                break;
            }

            case R.id.txtKannada:  {
                selectedLanguage = "kn";
                highlightLanguage(kannadaText);
                break;
            }

            case R.id.txtTamil: {
                selectedLanguage = "ta";
                highlightLanguage(tamilText);
                break;
            }

            case R.id.txtTelugu: {
                selectedLanguage = "te";
                highlightLanguage(teluguText);
                break;
            }

            case R.id.txtMarathi: {
                selectedLanguage = "mr";
                highlightLanguage(marathiText);
                break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the default back handling, carrying the code chosen so far with a "_true"
        // suffix, even if the select button was never pressed.
        AppController.getInstance().getDataManager().setValues(EventActions.languageSelected,
                selectedLanguage + "_true");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_language_select);

        englishText = (TextView)findViewById(R.id.txtEnglish);
        hindiText = (TextView)findViewById(R.id.txtHindi);
        kannadaText = (TextView)findViewById(R.id.txtKannada);
        tamilText = (TextView)findViewById(R.id.txtTamil);
        teluguText = (TextView)findViewById(R.id.txtTelugu);
        marathiText = (TextView)findViewById(R.id.txtMarathi);
        // Cleared before the first highlight so highlightLanguage has no earlier label to reset.
        selectedView = null;

        highlightLanguage(englishText);

        selectButton = (Button)findViewById(R.id.btnSelectLanguage);
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the locale, stores the code under SELECTED_LANGUAGE, then posts it with
                // a "_false" suffix; the activity itself is not finished here.
                LocaleHelper.setLocale(SelectLanguage.this, selectedLanguage);

                PreferenceStore.putString(PreferenceStore.PrefKey.SELECTED_LANGUAGE.toString(),
                        selectedLanguage);
                AppController.getInstance().getDataManager().setValues(EventActions.languageSelected,
                        selectedLanguage + "_false");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // tripsLoaded is true only while this screen is between onResume and onStop.
        AppState.tripsLoaded = true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppState.currentActivity = this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppState.tripsLoaded = false;
    }
}
