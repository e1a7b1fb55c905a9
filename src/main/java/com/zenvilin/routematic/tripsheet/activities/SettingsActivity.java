/*
 * Settings screen offering three actions: switching the app language, clearing app data, and, when
 * side-loading is enabled, upgrading the app from a downloaded APK. Each action opens a dialog
 * built on demand. The language dialog applies and stores the chosen code, then recreates the
 * activity on dismiss so attachBaseContext runs again. The upgrade entry starts a version check
 * through TripSheetApi. While registered as a data-manager observer between onResume and onStop,
 * the activity reacts in update: an upgradeApplication event offers a download, and other events
 * show a snackbar. downloadUpdate, showDownloadProgressDialog and installUpdate share the
 * upgradeDialog and progress fields and the fixed TripSheet/TripSheet.apk path on external
 * storage.
 */
package com.zenvilin.routematic.tripsheet.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.zenvilin.routematic.tripsheet.AppController;
import com.zenvilin.routematic.tripsheet.R;
import com.zenvilin.routematic.tripsheet.helper.EventActions;
import com.zenvilin.routematic.tripsheet.helper.LocaleHelper;
import com.zenvilin.routematic.tripsheet.helper.TripHelper;
import com.zenvilin.routematic.tripsheet.mvp.Trips.TripListActivity;
import com.zenvilin.routematic.tripsheet.networkGateway.TripSheetApi;
import com.zenvilin.routematic.tripsheet.prefs.PreferenceStore;

import downloader.core.DownloadError;
import downloader.core.Downloader;
import downloader.core.DownloaderConfig;
import downloader.core.OnCancelListener;
import downloader.core.OnDownloadListener;
import downloader.core.OnPauseListener;
import downloader.core.OnProgressListener;
import downloader.core.OnStartListener;
import downloader.core.Progress;
import downloader.core.request.DownloadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Observable;
import java.util.Observer;

import tripsheet.circleprogress.CircleProgressView;

public class SettingsActivity extends BaseActivity implements Observer {

    AlertDialog changeLanguageDialog;
    /**
     * Code tagged on the last radio button tapped in the language dialog; stays null until a tap,
     * and the recreation on dismiss resets it.
     */
    String selectedLanguageCode;
    AlertDialog clearResetDialog;
    /**
     * Progress dialog for the APK download; created by showDownloadProgressDialog and closed by
     * the download completion and error callbacks.
     */
    AlertDialog upgradeDialog;

    private LinearLayout changeLanguageLayout, clearResetLayout, upgradeLayout;
    View languageDialogView;
    View clearResetView;
    private View notificationView;

    /**
     * Set in showDownloadProgressDialog and written by the download start and progress callbacks,
     * so they stay null until the first progress dialog exists.
     */
    CircleProgressView progressView;
    TextView progressTitle;

    /**
     * Builds a fresh bottom-anchored dialog with a transparent background on every call. It can be
     * cancelled by back or an outside tap, and its button clears app data after a confirmation.
     */
    private void showClearResetDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        clearResetView = inflater.inflate(R.layout.dialog_clear_reset, null);
        dialogBuilder.setView(clearResetView);

        clearResetDialog = dialogBuilder.create();
        clearResetDialog.getWindow().setGravity(Gravity.BOTTOM);
        clearResetDialog.setCancelable(true);
        clearResetDialog.setCanceledOnTouchOutside(true);
        clearResetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        clearResetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Showing a dialog from a finishing activity can fail because its window is going away, so
        // the dialog is shown only while the activity is live.
        if (!isFinishing()) {
            clearResetDialog.show();
        }

        // The views come from clearResetView, inflated before create, so they can be looked up
        // whether or not the dialog was shown.
        ImageView bck = (ImageView) clearResetView.findViewById(R.id.imgBack);
        Button btnClearReset = (Button) clearResetView.findViewById(R.id.btnClear);
        TextView txtApply = (TextView) clearResetView.findViewById(R.id.txtApply);

        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearResetDialog.dismiss();
            }
        });

        btnClearReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing is refused while TripHelper reports an active trip; the user only sees
                // an error dialog with an OK button.
                if (TripHelper.findActiveTrip() != null) {
                    TripHelper.showErrorDialog(SettingsActivity.this,
                            getResources().getString(R.string.set_clear_data),
                            getResources().getString(R.string.set_trip_running),
                            SettingsActivity.this.getString(R.string.ok), null);
                } else {
                    TripHelper.showConfirmationDialog(SettingsActivity.this,
                            false,
                            getResources().getString(R.string.set_clear_data_title),
                            getResources().getString(R.string.set_clear_data_message),
                            getResources().getString(R.string.set_clear_data_reset_action),
                            getResources().getString(R.string.sc_cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Both buttons close the shared TripHelper.confirmationDialog
                                    // first; only the reset action then calls clearAppData with
                                    // this activity.
                                    TripHelper.confirmationDialog.dismiss();
                                    TripHelper.clearAppData(SettingsActivity.this);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TripHelper.confirmationDialog.dismiss();
                                }
                            });
                }
            }
        });

        // Copies the window's current attributes and widens them to fill the screen in both
        // directions once the dialog has been shown.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = clearResetDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Downloads the APK from the stored APP_UPGRADE_URL into TripSheet/TripSheet.apk on external
     * storage, then hands it to installUpdate. The progress dialog appears from the start
     * callback, its value tracks byte counts, and it is closed on completion or error.
     */
    private void downloadUpdate() {

        String url = PreferenceStore.getString(PreferenceStore.PrefKey.APP_UPGRADE_URL.toString(), "");
        Log.e("url", url);

        // Same folder and file name that installUpdate reads back, so the two must change
        // together.
        File folder = new File(Environment.getExternalStorageDirectory() + "/TripSheet/");

        // mkdir creates only the last level; the external storage root itself is expected to
        // exist.
        if (!folder.exists()) {
            folder.mkdir();
        }

        String path = folder.getAbsolutePath();

        DownloaderConfig.Builder builder = DownloaderConfig.newBuilder();
        builder
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000);
        DownloaderConfig config = builder.build();

        // The downloader is initialized with 30-second read and connect timeouts on every call.
        Downloader.initialize(getApplicationContext(), config);

        DownloadRequest request = Downloader.download(url, path, "TripSheet.apk").build();
        request.setOnStartListener(new OnStartListener() {
            @Override
            public void onStart() {
                Log.e("Download", "Start");
                // Creates the dialog and its progress views, which the progress callback below
                // writes to.
                showDownloadProgressDialog();
                progressTitle.setText("Downloading...");
                progressView.setText("Loading...");
            }
        });
        request.setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {
                Log.e("Download", "pause");
            }
        });
        request.setOnCancelListener(new OnCancelListener() {
        });
        request.setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress progress) {
                Log.e("Download", "progress" + progress.toString());
                progressView.setMaxValue(100f);
                // Float casts keep the ratio from truncating to zero: 2,500,000 of 10,000,000
                // bytes gives 0.25, times 100 is 25, on a scale whose maximum is reset to 100 on
                // each update.
                progressView.setValue(((float) progress.currentBytes / (float) progress.totalBytes) * 100);
            }
        });
        request.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                Log.e("Download", "Complete");
                // The checks skip dismissal when no progress dialog was created or it is already
                // gone.
                if (upgradeDialog != null && upgradeDialog.getWindow() != null && upgradeDialog.isShowing())
                    upgradeDialog.dismiss();

                // Installing starts only once the file is complete; installUpdate verifies its
                // signature before launching the installer.
                installUpdate();
            }

            @Override
            public void onError(DownloadError error) {
                Log.e("Download", "Error");
                // On error only the progress dialog closes; no install is attempted and no message
                // is shown.
                if (upgradeDialog != null && upgradeDialog.getWindow() != null && upgradeDialog.isShowing())
                    upgradeDialog.dismiss();
            }
        });
    }

    /**
     * Replaces upgradeDialog with a new non-cancelable dialog that back or an outside tap cannot
     * close while a download runs, and points progressTitle and progressView at its views.
     */
    private void showDownloadProgressDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.upgrade_progress_dialog, null);
        dialogBuilder.setView(dialogView);

        // A dialog still on screen is dismissed before the field is overwritten, otherwise it
        // would stay visible with no reference left to close it.
        if (upgradeDialog != null && upgradeDialog.isShowing())
            upgradeDialog.dismiss();
        upgradeDialog = dialogBuilder.create();
        upgradeDialog.getWindow().setGravity(Gravity.BOTTOM);
        upgradeDialog.setCancelable(false);
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressTitle = (TextView) dialogView.findViewById(R.id.dialog_title);
        progressView = (CircleProgressView) dialogView.findViewById(R.id.circularProgress);

        if (upgradeDialog != null && upgradeDialog.getWindow() != null && !upgradeDialog.isShowing()
                && !isFinishing()) {
            upgradeDialog.show();
        }

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = upgradeDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width but only as tall as its content, unlike the full-screen language and reset
        // dialogs.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * Shows a full-screen language picker with one radio button per language and preselects the
     * current language. A tap records that button's code; Apply sets the locale and stores the
     * code, and any dismissal recreates the activity.
     */
    private void showChangeLanguageDialog() {
        ArrayList<String> langOptions = new ArrayList<>();
        langOptions.add(getResources().getString(R.string.language_english));
        langOptions.add(getResources().getString(R.string.language_hindi));
        langOptions.add(getResources().getString(R.string.language_kannada));
        langOptions.add(getResources().getString(R.string.language_marathi));
        langOptions.add(getResources().getString(R.string.language_tamil));
        langOptions.add(getResources().getString(R.string.language_telugu));
        // Codes line up by index with the labels above: index 3 is labelled language_marathi and
        // tagged "mr", so both lists must be edited together.
        String[] languages = new String[]{"en", "hi", "kn", "mr", "ta", "te"};

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        languageDialogView = inflater.inflate(R.layout.dialog_change_language, null);
        dialogBuilder.setView(languageDialogView);

        changeLanguageDialog = dialogBuilder.create();
        changeLanguageDialog.getWindow().setGravity(Gravity.BOTTOM);
        changeLanguageDialog.setCancelable(true);
        changeLanguageDialog.setCanceledOnTouchOutside(true);
        changeLanguageDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        changeLanguageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        if (!isFinishing()) {
            changeLanguageDialog.show();
        }

        ImageView bck = (ImageView) languageDialogView.findViewById(R.id.imgBack);
        TextView txtApply = (TextView) languageDialogView.findViewById(R.id.txtApply);
        final LinearLayout languageView = (LinearLayout) languageDialogView.findViewById(R.id.languageView);

        bck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeLanguageDialog.dismiss();
            }
        });
        LayoutInflater layoutInflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Each radio button sits inside its own inflated view_radio layout rather than directly in
        // the group, so RadioGroup does not enforce the single selection itself; the click handler
        // below does it.
        final RadioGroup rg = new RadioGroup(this);
        for (int i = 0; i < langOptions.size(); i++) {
            View view = layoutInflater.inflate(R.layout.view_radio, null);
            final RadioButton rb = (RadioButton) view.findViewById(R.id.filterRadio);
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
            rb.setTypeface(font);
            rb.setText(langOptions.get(i));
            rb.setTag(languages[i]);
            rb.setGravity(Gravity.CENTER_VERTICAL);
            rg.addView(view);

            String language;
            language = LocaleHelper.getLanguage(this);
            // The language LocaleHelper reports is compared ignoring case, so the button whose
            // code matches starts checked.
            if(language.equalsIgnoreCase(languages[i])){
                rb.setChecked(true);
            } else {
                rb.setChecked(false);
            }

            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unchecks the first child of every wrapper in every RadioGroup under
                    // languageView, then checks the tapped button, so exactly one stays checked.
                    // Each wrapper is cast to LinearLayout, so view_radio's root must be one.
                    for (int i = 0; i < languageView.getChildCount(); i++) {
                        if (languageView.getChildAt(i) instanceof RadioGroup) {
                            for (int j = 0; j < ((RadioGroup) languageView.getChildAt(i)).getChildCount(); j++) {
                                if (((LinearLayout) ((RadioGroup) languageView.getChildAt(i)).getChildAt(j)).getChildAt(0) instanceof RadioButton) {
                                    ((RadioButton) ((LinearLayout) ((RadioGroup) languageView.getChildAt(i)).getChildAt(j)).getChildAt(0)).setChecked(false);
                                }
                            }
                        }
                    }
                    RadioButton radioButton = (RadioButton) v;
                    radioButton.setChecked(true);
                    // The tag is the code attached when the button was built.
                    selectedLanguageCode = String.valueOf(radioButton.getTag());
                }
            });
        }

        languageView.addView(rg);

        txtApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no tap since the dialog opened, Apply changes nothing and only dismisses.
                if (selectedLanguageCode != null) {
                    // The locale is set on the base context and the code persisted under
                    // SELECTED_LANGUAGE; the dismiss listener then recreates the screen.
                    LocaleHelper.setLocale(getBaseContext(), selectedLanguageCode);

                    PreferenceStore.putString(PreferenceStore.PrefKey.SELECTED_LANGUAGE.toString(), selectedLanguageCode);
                }
                changeLanguageDialog.dismiss();
            }
        });

        changeLanguageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Runs on every dismissal, including back, an outside tap and Apply without a
                // choice, recreating the activity so its context is rebuilt through
                // attachBaseContext.
                SettingsActivity.this.recreate();
            }
        });

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = changeLanguageDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void attachBaseContext(Context baseContext) {
        // Same wrapping as the language screen: the framework gets the context from
        // LocaleHelper.applyLocale, and each recreation rebuilds it.
        super.attachBaseContext(LocaleHelper.applyLocale(baseContext));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //Show back button
        getSupportActionBar().setTitle("");

        changeLanguageLayout = (LinearLayout) findViewById(R.id.layoutChangeLanguage);
        clearResetLayout = (LinearLayout) findViewById(R.id.layoutClearReset);
        upgradeLayout = findViewById(R.id.layoutUpgrade);
        notificationView = findViewById(R.id.viewNotification);

        // The upgrade entry is shown only when the SIDE_LOAD_ENABLED preference is true; a missing
        // preference keeps it hidden.
        if (PreferenceStore.getBoolean(PreferenceStore.PrefKey.SIDE_LOAD_ENABLED.toString(), false))
            upgradeLayout.setVisibility(View.VISIBLE);
        else
            upgradeLayout.setVisibility(View.GONE);

        upgradeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the version check; this activity offers an update only when an
                // upgradeApplication event reaches update.
                TripSheetApi.checkUpgradeVersion(SettingsActivity.this);
            }
        });

        changeLanguageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeLanguageDialog();
            }
        });

        clearResetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearResetDialog();
            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up opens TripListActivity explicitly and finishes this screen instead of using
                // default back navigation.
                Intent intent = new Intent(this, TripListActivity.class);
                startActivity(intent);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onStop, so events posted while the screen is stopped
        // never reach update.
        AppController.getInstance().getDataManager().addObserver(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppController.getInstance().getDataManager().deleteObserver(this);
    }

    /**
     * Accepts the archive only if it parses, declares this app's package name and carries a
     * signature set equal to the installed app's set. Order and duplicates do not matter, but a
     * subset or superset fails, and any lookup failure returns false.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)
                || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    void installUpdate() {

        // Reads the file downloadUpdate wrote.
        File file = new File(Environment.getExternalStorageDirectory() + "/TripSheet/", "TripSheet.apk");

        // A file that fails the check is deleted and the method returns silently, without
        // launching an installer.
        if (!isSignedLikeThisApp(file)) {
            Log.e("Download", "Package verification failed");
            file.delete();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Uri apkUri = FileProvider.getUriForFile(this, "com.zenvilin.routematic.tripsheet.utils.GenericFileProvider",
                    file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            startActivity(intent);
            // The screen closes right after launching the installer, here and in the older-version
            // branch.
            finish();

        } else {

            // Older versions accept a plain file URI; NEW_TASK is set here instead of the read
            // grant.
            Uri apkUri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only the upgradeApplication key opens the update prompt; every other event shows its
        // value as a snackbar in notificationView with a #FF7272 color.
        if (AppController.getInstance().getDataManager().getKey().equalsIgnoreCase(EventActions.upgradeApplication)) {
            // A value of "1" passes an empty cancel label instead of "Cancel"; Update dismisses
            // the shared confirmation dialog and starts the download.
            TripHelper.showConfirmationDialog(this,
                    false,
                    "Update Available",
                    "New Tripsheet update is available. Please press update to install.",
                    "Update",
                    AppController.getInstance().getDataManager().getValue().equalsIgnoreCase("1") ? "" : "Cancel",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TripHelper.confirmationDialog.dismiss();
                            downloadUpdate();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TripHelper.confirmationDialog.dismiss();
                        }
                    });
        } else {
            TripHelper.showSnackbar(notificationView,
                    AppController.getInstance().getDataManager().getValue(),
                    "",
                    "#FF7272");
        }
    }
}
