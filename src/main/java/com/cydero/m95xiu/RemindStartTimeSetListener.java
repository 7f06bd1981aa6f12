/*
 * Receives the time picked for the start field, saves it through the activity under slot 0, and
 * shows it as hours:minutes in the start time text.
 */
package com.cydero.m95xiu;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class RemindStartTimeSetListener implements
        TimePickerDialog.OnTimeSetListener {

    final RemindTimeActivity activity;

    RemindStartTimeSetListener(RemindTimeActivity context) {
        this.activity = context;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Saving comes first, so the choice is stored even when the label cannot be updated.
        activity.saveTime(0, hourOfDay, minute);
        String hours = activity.formatTime(hourOfDay);
        String minutes = activity.formatTime(minute);
        if (activity.startHoursText != null && hours != null && minutes != null) {
            activity.startHoursText.setText(hours + ":" + minutes);
        }

    }
}
