/*
 * Action sheet for choosing a family photo in FamilyCreateActivity. The first item opens the
 * camera and the second opens the album through ImagePicker, with the create activity passed as
 * host.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.ActionSheetDialog;
import com.cydero.m95xiu.img.ImagePicker;

class FamilyCreatePhotoDialog extends ActionSheetDialog {
    final FamilyCreateActivity activity;

    FamilyCreatePhotoDialog(FamilyCreateActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFirstItemClick(View view) {
        super.onFirstItemClick(view);
        // The base handler runs first, then the picker is opened for the activity.
        ImagePicker.openCamera(this.activity);
    }

    @Override
    public void onSecondItemClick(View view) {
        super.onSecondItemClick(view);
        ImagePicker.openAlbum(this.activity);
    }
}
