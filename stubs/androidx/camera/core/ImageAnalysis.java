// Stand-in for CameraX's androidx.camera.core.ImageAnalysis (not served): a use case with nothing to analyse.
package androidx.camera.core;

public final class ImageAnalysis extends UseCase {
    public static final class Builder {
        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
