/*
 * Two-choice action sheet for the family edit screen. After the base class handles the click, the
 * first item opens the camera and the second opens the photo album, each launched with the
 * activity.
 */
package com.cydero.m95xiu;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.ActionSheetDialog;
import com.cydero.m95xiu.img.ImagePicker;

class FamilyAlterPhotoDialog extends ActionSheetDialog {
    final FamilyAlterActivity activity;

    FamilyAlterPhotoDialog(FamilyAlterActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFirstItemClick(View v) {
        super.onFirstItemClick(v);
        ImagePicker.openCamera(this.activity);
    }

    @Override
    public void onSecondItemClick(View v) {
        super.onSecondItemClick(v);
        ImagePicker.openAlbum(this.activity);
    }
}
