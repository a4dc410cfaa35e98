// Stand-in for PhotoPicker's capture helper under the name SettingActivity uses: the same camera
// intent and kept path as ImageCaptureManager, under its other member names.
package photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

public class PhotoPicker extends ImageCaptureManager {

    public PhotoPicker(Context context) {
        super(context);
    }

    public Intent createIntent() throws IOException {
        return dispatchTakePictureIntent();
    }

    public void commitCapture() {
        galleryAddPic();
    }

    public String getCapturePath() {
        return getCurrentPhotoPath();
    }

    public void saveState(Bundle outState) {
        onSaveInstanceState(outState);
    }

    public void restoreState(Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState);
    }
}
