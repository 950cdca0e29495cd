/*
 * Preference dialog with a check box and a seek bar that picks a count from 1 to maxCount, stored
 * as VisibleCountSettings JSON. The constructor reads the label, the default count and the maximum
 * from styled attributes 0, 1 and 2. onViewCreated sizes the seek bar and registers this class as
 * its listener, so a text view shows the chosen count. applyValue, serializeValue and the listener
 * all treat the seek bar's progress as the count minus one.
 */
package com.vm.android.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.vm.android.liveweather.res.AttrIds;

public class VisibleCountPreferenceDialog extends SettingsDialog implements SeekBar.OnSeekBarChangeListener {

    /**
     * Used when attribute 1 is absent, and only as the seek bar's starting position until
     * applyValue sets the stored count.
     */
    private int defaultCount = 1;
    private int maxCount = 2;

    private String text;

    @Override
    protected final int getLayoutId() {
        return LayoutIds.layoutCount;
    }

    public VisibleCountPreferenceDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray arr = context.obtainStyledAttributes(attrs, AttrIds.attrIds);
        if (arr.hasValue(0)) {
            text = arr.getString(0);
        }
        if (arr.hasValue(1)) {
            defaultCount = arr.getInt(1, defaultCount);
        }
        if (arr.hasValue(2)) {
            maxCount = arr.getInt(2, maxCount);
        }
        arr.recycle();
    }

    private CheckBox getCheckBox() {
        return (CheckBox) getDialogView().findViewById(ViewIds.visibleCheckBox);
    }

    private SeekBar getSeekBar() {
        return (SeekBar) getDialogView().findViewById(ViewIds.countSeekBar);
    }

    @Override
    protected final void applyValue(String value) {
        final VisibleCountSettings settings = new VisibleCountSettings(value);
        getCheckBox().setChecked(settings.isEnabled());
        // A stored count of 1 maps to progress 0. Because onViewCreated registered the listener
        // before onBindDialogView calls this, changing the progress here also refreshes the count
        // label.
        getSeekBar().setProgress(settings.getCount() - 1);
    }

    @Override
    protected final String serializeValue() {
        final VisibleCountSettings settings = new VisibleCountSettings();
        settings.setEnabled(getCheckBox().isChecked());
        settings.setCount(getSeekBar().getProgress() + 1);
        return settings.toString();
    }

    @Override
    protected final void onViewCreated() {
        final SeekBar seekBar = getSeekBar();

        // The seek bar is zero based while the count starts at one
        seekBar.setMax(maxCount - 1);
        // Example: maxCount 5 and defaultCount 3 give max 4 and progress 2, which the label shows
        // as 3.
        seekBar.setProgress(defaultCount - 1);
        seekBar.setOnSeekBarChangeListener(this);
        // The label is set once here, since applyValue calls the listener only when it changes
        // the progress.
        onProgressChanged(seekBar, seekBar.getProgress(), false);

        if (text != null) {
            getCheckBox().setText(text);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final TextView countText = (TextView) getDialogView().findViewById(ViewIds.countText);
        countText.setText(String.valueOf(progress + 1));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
