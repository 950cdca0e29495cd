/*
 * Preference dialog with a single check box whose state is stored as SwitchSettings JSON. The
 * constructor reads an optional label from the first styled attribute, and onViewCreated applies
 * it once the view is inflated. applyValue and serializeValue convert between the stored string
 * and the check box.
 */
package com.vm.android.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.vm.android.liveweather.res.AttrIds;

public class SwitchDialog extends SettingsDialog {

    private String text;

    @Override
    protected int getLayoutId() {
        return LayoutIds.layoutSwitch;
    }

    protected String readTextAttribute(AttributeSet attrs) {
        final TypedArray arr = getContext().obtainStyledAttributes(attrs, AttrIds.attrIds);
        // hasValue guards index 0, so an unset attribute yields null, which onViewCreated takes as
        // keeping the layout's own label.
        final String text = arr.hasValue(0) ? arr.getString(0) : null;
        arr.recycle();
        return text;
    }

    public SwitchDialog(Context context, AttributeSet attrs) {
        super(context, attrs);

        text = readTextAttribute(attrs);
    }

    @Override
    protected final void applyValue(String value) {
        final SwitchSettings settings = new SwitchSettings(value);
        getCheckBox().setChecked(settings.isSwitchedOn());
    }

    @Override
    protected final String serializeValue() {
        final SwitchSettings settings = new SwitchSettings();
        settings.setSwitchedOn(getCheckBox().isChecked());
        return settings.toString();
    }

    protected final CheckBox getCheckBox() {
        return (CheckBox)getDialogView().findViewById(ViewIds.switchCheckBox);
    }

    @Override
    protected final void onViewCreated() {
        super.onViewCreated();

        if (text != null) {
            getCheckBox().setText(text);
        }
    }

}
