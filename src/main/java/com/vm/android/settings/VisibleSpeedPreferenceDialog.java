/*
 * Preference dialog with a check box and a speed seek bar ranging from 0 to 200, stored as
 * VisibleSpeedSettings JSON. Unlike the count dialog, the progress is stored unchanged as the
 * speed. The label from styled attribute 0 is applied in onViewCreated.
 */
package com.vm.android.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.vm.android.liveweather.res.AttrIds;

public class VisibleSpeedPreferenceDialog extends SettingsDialog {

    private String text;

    @Override
    protected final int getLayoutId() {
        return LayoutIds.layoutSpeed;
    }

    public VisibleSpeedPreferenceDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray arr = context.obtainStyledAttributes(attrs, AttrIds.attrIds);
        if (arr.hasValue(0)) {
            text = arr.getString(0);
        }
        arr.recycle();
    }

    private CheckBox getCheckBox() {
        return (CheckBox) getDialogView().findViewById(ViewIds.visibleCheckBox);
    }

    @Override
    protected final void applyValue(String value) {
        final VisibleSpeedSettings settings = new VisibleSpeedSettings(value);
        getCheckBox().setChecked(settings.isEnabled());

        final SeekBar speedBar = (SeekBar) getDialogView().findViewById(ViewIds.speedSeekBar);
        // No offset is applied, so a stored speed maps directly onto the 0 to 200 range that
        // onViewCreated set up.
        speedBar.setProgress(settings.getSpeed());
    }

    @Override
    protected final String serializeValue() {
        final VisibleSpeedSettings settings = new VisibleSpeedSettings();
        final CheckBox checkBox = (CheckBox) getDialogView().findViewById(ViewIds.visibleCheckBox);
        settings.setEnabled(checkBox.isChecked());

        final SeekBar speedBar = (SeekBar) getDialogView().findViewById(ViewIds.speedSeekBar);
        settings.setSpeed(speedBar.getProgress());

        return settings.toString();
    }

    @Override
    protected final void onViewCreated() {
        final SeekBar speedBar = (SeekBar) getDialogView().findViewById(ViewIds.speedSeekBar);
        speedBar.setMax(200);
        // 100 is the midpoint of the range, and it holds only until onBindDialogView calls
        // applyValue with the stored speed.
        speedBar.setProgress(100);

        if (text != null) {
            getCheckBox().setText(text);
        }
    }

}
