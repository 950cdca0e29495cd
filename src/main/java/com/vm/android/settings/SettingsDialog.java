/*
 * Base for preference dialogs that store their value as a string in a private SharedPreferences
 * file named by StringIds.prefsNameId. onCreateDialogView inflates the subclass layout and runs
 * onViewCreated. onBindDialogView then passes the stored string, or null when the key is absent,
 * to applyValue. On a positive close, serializeValue's string is committed under the preference
 * key, and a cancelled dialog writes nothing.
 */
package com.vm.android.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

public abstract class SettingsDialog extends DialogPreference {

    /**
     * Set in onCreateDialogView; until then getDialogView returns null, so subclasses look views
     * up only from onViewCreated onward.
     */
    private View dialogView;

    protected abstract int getLayoutId();

    public SettingsDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void applyValue(String value);

    protected abstract String serializeValue();

    private SharedPreferences preferences() {
        return getContext().getSharedPreferences(
                getContext().getString(StringIds.prefsNameId),
                Context.MODE_PRIVATE);
    }

    protected final View getDialogView() {
        return dialogView;
    }

    protected void onViewCreated() {

    }

    @Override
    protected final void onBindDialogView(View view) {
        super.onBindDialogView(view);
        applyValue(preferences().getString(getKey(), null));
    }

    @Override
    protected View onCreateDialogView() {
        final LayoutInflater layoutInflater =
                (LayoutInflater) getContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
        dialogView = layoutInflater.inflate(getLayoutId(), null);
        onViewCreated();
        return dialogView;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            final String serialized = serializeValue();
            preferences().edit().putString(getKey(), serialized).commit();
        }
        super.onDialogClosed(positiveResult);
    }

}
