// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (not served): binds use cases, one of each kind to a lifecycle as the device's streams allow; the camera's frame is an image file set with setFrameFile.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    public static File frameFile;
    private static final ProcessCameraProvider instance = new ProcessCameraProvider();
    private final Map<UseCase, LifecycleOwner> bound = new LinkedHashMap<>();

    public static void setFrameFile(File file) {
        frameFile = file;
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new ListenableFuture<ProcessCameraProvider>() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public ProcessCameraProvider get() {
                return instance;
            }

            @Override
            public ProcessCameraProvider get(long timeout, TimeUnit unit) {
                return instance;
            }
        };
    }

    /**
     * This stub ignores the selector and returns nothing; CameraX's bindToLifecycle returns a
     * Camera and throws IllegalArgumentException when no camera matches the selector.
     */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            for (Map.Entry<UseCase, LifecycleOwner> entry : bound.entrySet()) {
                if (entry.getValue() == owner && entry.getKey().getClass() == useCase.getClass()) {
                    throw new IllegalArgumentException("No supported surface combination for another " + useCase.getClass().getSimpleName());
                }
            }
        }
        for (UseCase useCase : useCases) {
            bound.put(useCase, owner);
            useCase.bound = true;
        }
    }

    public void unbindAll() {
        for (UseCase useCase : bound.keySet()) {
            useCase.bound = false;
        }
        bound.clear();
    }
}
