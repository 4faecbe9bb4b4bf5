// Stand-in for CameraX's androidx.camera.core.ImageCapture (not served): writes the camera's current frame (the image file the provider was given) as a JPEG.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.camera.lifecycle.ProcessCameraProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public final class ImageCapture extends UseCase {
    public final int targetRotation;

    ImageCapture(int targetRotation) {
        this.targetRotation = targetRotation;
    }

    /**
     * The stub saves the decoded frame file re-encoded as JPEG at quality 95 and never applies
     * targetRotation. CameraX saves the bound camera's capture and records the rotation in the
     * output.
     */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        executor.execute(() -> {
            File frame = ProcessCameraProvider.frameFile;
            try {
                if (!bound || frame == null) {
                    throw new IOException(bound ? "No camera frame" : "Use case not bound");
                }
                Bitmap bitmap = BitmapFactory.decodeFile(frame.getPath());
                if (bitmap == null) {
                    throw new IOException("Unreadable frame " + frame);
                }
                try (FileOutputStream out = new FileOutputStream(options.file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
            } catch (IOException | RuntimeException e) {
                callback.onError(new ImageCaptureException(e.getMessage(), e));
                return;
            }
            callback.onImageSaved(new OutputFileResults());
        });
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(targetRotation);
        }
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
