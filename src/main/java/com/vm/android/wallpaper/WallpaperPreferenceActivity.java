/*
 * Settings screen for the wallpaper. It shows the preference list only when LicenseChecker reports
 * a licence, and otherwise shows the licence dialog. Preferences use the file named by
 * WallpaperStringIds.prefsNameId, the same file the wallpaper service reads, both through
 * getPreferences and through the PreferenceManager. The like button is hidden once RateDialog
 * reports rating as stopped and is rechecked when the rate dialog is dismissed; the other click
 * handlers open fixed web pages with ACTION_VIEW.
 */
package com.vm.android.wallpaper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;
import android.widget.Button;

import com.vm.android.license.LicenseChecker;
import com.vm.android.rate.RateCallback;
import com.vm.android.rate.RateDialog;

public class WallpaperPreferenceActivity extends PreferenceActivity implements RateCallback {

    private void refreshLikeButton() {
        final Button likeButton = (Button) findViewById(WallpaperViewIds.likeButton);
        if (likeButton != null) {
            // The null check covers content without a like button, including the case where
            // setupContent set no layout at all.
            likeButton.setVisibility(RateDialog.isRateStopped(this) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final SharedPreferences getPreferences() {
        // Overrides Activity.getPreferences so it returns the shared wallpaper file rather than an
        // activity-private one.
        return this.getSharedPreferences(getString(WallpaperStringIds.prefsNameId), Context.MODE_PRIVATE);
    }

    @Override
    public final void onRateDismissed() {
        refreshLikeButton();
    }

    protected void setupContent() {
        if (!LicenseChecker.isLicensed()) {
            LicenseChecker.showLicenseDialog(this);
        } else {
            setContentView(WallpaperLayoutIds.layoutSettings);
            addPreferencesFromResource(WallpaperXmlIds.preferences);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The name must be set before setupContent adds preferences from XML, so they read and
        // write that file rather than the default one.
        getPreferenceManager().setSharedPreferencesName(getString(WallpaperStringIds.prefsNameId));

        setupContent();
        // Runs after setupContent, so the button exists whenever the chosen layout includes it.
        refreshLikeButton();
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        // Dialog ids are matched first by LicenseChecker and then by RateDialog; any other id gets
        // null.
        if (LicenseChecker.isLicenseDialogId(id)) {
            return LicenseChecker.createLicenseDialog(this);
        }
        if (RateDialog.isRateDialogId(id)) {
            return RateDialog.createDialog(this, this.getPackageName(), this);
        }
        return null;
    }

    public void onFacebookLinkClick(final View v) {
        final String url = "http://www.facebook.com/pages/Example-Studio/000000000000000";
        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }

    public void onGooglePlusLinkClick(final View v) {
        final Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://plus.google.com/u/0/communities/000000000000000000000"));
        startActivity(intent);
    }

    public void onLikeClick(final View v) {
        RateDialog.showRateDialog(this);
    }

    public void onSiteLinkClick(final View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse("http://www.studio.example")));
    }

    public void onTwitterLinkClick(final View v) {
        final String url = "http://twitter.com/ExampleStudio";
        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }

    public void onVkLinkClick(final View v) {
        final String url = "http://vk.com/examplestudio";
        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(i);
    }

}
