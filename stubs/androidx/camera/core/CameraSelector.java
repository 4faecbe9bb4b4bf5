// Stand-in for CameraX's androidx.camera.core.CameraSelector (not served): holds the lens facing the app asks for.
package androidx.camera.core;

public final class CameraSelector {
    public final int lensFacing;

    CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public static final class Builder {
        /**
         * Without requireLensFacing this stub keeps 0, the value of LENS_FACING_FRONT, whereas
         * CameraX then sets no lens requirement.
         */
        private int lensFacing;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
