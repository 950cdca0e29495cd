/*
 * Lite settings screen that skips the licence check and the preference list. It shows a
 * description, scrollable unless blank, and an upgrade link to the store listing of the full
 * package.
 */
package com.vm.android.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.vm.android.util.IoUtils;

public class WallpaperPreferenceActivityLite extends WallpaperPreferenceActivity {

    @Override
    protected final void setupContent() {
        setContentView(WallpaperLayoutIds.layoutLite);
        final TextView text = (TextView) findViewById(WallpaperViewIds.descriptionText);
        final CharSequence contents = text.getText();
        if (IoUtils.isBlank(contents)) {
            text.setVisibility(View.GONE);
        } else {
            // ScrollingMovementMethod lets the text view scroll its own content when the text is
            // longer than the view.
            text.setMovementMethod(new ScrollingMovementMethod());
        }
    }

    public void onUpgradeClick(final View v) {
        // For example a package x.y.lite yields the id x.y.
        final String packageName = this.getPackageName();
        // The full version's package is the lite package without its last segment
        final String address = "market://details?id=" + packageName.substring(0, packageName.lastIndexOf("."));
        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        // Failing to start the activity, for instance when no app handles market: links, is logged
        // instead of crashing the settings screen.
        try {
            startActivity(i);
        } catch (Exception ex) {
            org.andengine.d.e.a.b("no marker", ex);
        }
    }

}
