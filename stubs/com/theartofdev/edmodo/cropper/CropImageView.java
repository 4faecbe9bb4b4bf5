// Stand-in for Android-Image-Cropper's CropImageView (not served): loads an image Uri, shows it, and crops the bitmap to the crop window (the whole image unless set).
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {
    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnSetImageUriCompleteListener setImageListener;
    private OnCropImageCompleteListener cropListener;
    private boolean fixedAspectRatio;
    private Bitmap bitmap;
    private Rect cropRect;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        setImageListener = listener;
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        cropListener = listener;
    }

    public void setScaleType(ScaleType scaleType) {
        // Every type except FIT_CENTER becomes CENTER_CROP in this stub. The library handles
        // CENTER and CENTER_INSIDE as separate modes.
        imageView.setScaleType(scaleType == ScaleType.FIT_CENTER ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Only stored here. The library keeps the crop window at the set aspect ratio.
     */
    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
    }

    /** The crop window the user drags; reset to the whole image when an image is set. */
    public void setCropRect(Rect rect) {
        cropRect = new Rect(rect);
    }

    /**
     * The stub decodes on the calling thread, and only the listener call is posted to the main
     * looper. The library loads the image in a background task.
     */
    public void setImageUriAsync(Uri uri) {
        Exception error = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            cropRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            bitmap = null;
            error = e;
        }
        Exception result = error;
        handler.post(() -> {
            if (setImageListener != null) {
                setImageListener.onSetImageUriComplete(this, uri, result);
            }
        });
    }

    /**
     * The stub crops immediately on the calling thread and only posts the result. The library
     * crops in a background task.
     */
    public void getCroppedImageAsync() {
        CropResult result;
        if (bitmap == null) {
            result = new CropResult(null, new IllegalStateException("No image set"));
        } else {
            Rect rect = new Rect(cropRect);
            if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            }
            result = new CropResult(Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height()), null);
        }
        handler.post(() -> {
            if (cropListener != null) {
                cropListener.onCropImageComplete(this, result);
            }
        });
    }

    public enum ScaleType {
        FIT_CENTER, CENTER, CENTER_CROP, CENTER_INSIDE
    }

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Bitmap bitmap;
        private final Exception error;

        CropResult(Bitmap bitmap, Exception error) {
            this.bitmap = bitmap;
            this.error = error;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Exception getError() {
            return error;
        }
    }
}
