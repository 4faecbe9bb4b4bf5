// Stand-in for CameraX's androidx.camera.core.UseCase (not served): the base of the use cases a camera provider binds.
package androidx.camera.core;

public abstract class UseCase {
    public boolean bound;
}
