// Stand-in for CameraX's androidx.camera.core.ImageCaptureException (not served): a failed capture.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    /**
     * Takes no error code, unlike CameraX's, which takes one first.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
