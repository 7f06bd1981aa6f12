/*
 * Receives the time picked for the end field, saves it through the activity under slot 1, and
 * shows it as hours:minutes in the end time text.
 */
package com.cydero.m95xiu;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class RemindEndTimeSetListener implements
        TimePickerDialog.OnTimeSetListener {
    final RemindTimeActivity activity;

    RemindEndTimeSetListener(RemindTimeActivity context) {
        this.activity = context;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        activity.saveTime(1, hourOfDay, minute);
        String hours = activity.formatTime(hourOfDay);
        String minutes = activity.formatTime(minute);
        // The label stays unchanged if formatTime returns null for either part.
        if (activity.endHoursText != null && hours != null && minutes != null) {
            activity.endHoursText.setText(hours + ":" + minutes);
        }
    }
}
