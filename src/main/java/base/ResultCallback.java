/*
 * One ActivityResultCallback class serves three launchers of CameraPreviewActivity, with which
 * choosing the case. Case 0 copies a picked image Uri into tempFile and processes it. Case 1
 * passes the Boolean permission result to checkCameraPermission. Case 2 ignores the result and
 * calls startCameraIfPermitted.
 */
package base;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.dalrilia.pdf.activities.CameraPreviewActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings("rawtypes")
public final class ResultCallback implements ActivityResultCallback {
    public final CameraPreviewActivity activity;
    public final int which;

    public ResultCallback(CameraPreviewActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (which) {
            case 0:
                // A null result means no image was picked, so nothing runs.
                if (result != null) {
                    // prepareTempImage is called before tempFile is opened for writing below.
                    activity.prepareTempImage();
                    try (InputStream in = activity.getContentResolver().openInputStream((Uri) result);
                         OutputStream out = new FileOutputStream(activity.tempFile)) {
                        byte[] buffer = new byte[1024];
                        int read;
                        // The file is copied in 1024-byte chunks until read returns -1 at the end
                        // of the stream.
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    activity.processTempFile();
                }
                break;
            case 1:
                activity.checkCameraPermission((Boolean) result);
                break;
            case 2:
                activity.startCameraIfPermitted();
                break;
        }
    }
}
