/*
 * Action sheet for picking an avatar source: the first item opens the camera and the second opens
 * the album, both through ImagePicker with the owning UserInfoActivity as the launching activity,
 * after the superclass handler runs.
 */
package com.cydero.m95xiu.login;

import android.content.Context;
import android.view.View;

import com.cydero.m95xiu.View.ActionSheetDialog;
import com.cydero.m95xiu.img.ImagePicker;

class AvatarSelectDialog extends ActionSheetDialog {
    final UserInfoActivity activity;
    AvatarSelectDialog(UserInfoActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSecondItemClick(View v) {
        super.onSecondItemClick(v);
        ImagePicker.openAlbum(activity);
    }

    @Override
    public void onFirstItemClick(View v) {
        super.onFirstItemClick(v);
        ImagePicker.openCamera(activity);
    }
}
