/*
 * Binds the notification screen layout. The constructor resolves the views into typed fields and
 * marks the binding dirty. executeBindings later attaches the speak and share listeners. onClick
 * sends each click to whichever ScreenActionListener is current at that moment. The dirty flags
 * are read and cleared under the object lock, so a change made during a rebind is kept for the
 * next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import app.ui.click.ActionClickListener;

import com.dalrilia.pdf.fileviewer.R;

import common.ScreenActionListener;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding implements ActionClickListener.BindingHandler {

    /**
     * Slot numbers here must match the casts in the private constructor. For example, the view
     * with id image_view lands in slot 4 and is cast to ImageView.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final View.OnClickListener speakListener;
    @NonNull
    public final View.OnClickListener shareListener;

    /**
     * Bit 2 asks for the click listeners to be attached and bit 1 marks a handler change.
     * executeBindings reads both bits and clears them.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.ads_inner_ll, 2);
        viewIdMap.put(R.id.adplaceholder_fl, 3);
        viewIdMap.put(R.id.image_view, 4);
        viewIdMap.put(R.id.title_view, 5);
        viewIdMap.put(R.id.body_view, 6);
    }

    public ActivityNotificationBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // There are nine slots. Slot 0 is the root and slots 7 and 8 are the two buttons.
        // mapBindings finds those three by their binding tags, because viewIdMap lists only 1 to
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private ActivityNotificationBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (LinearLayout) bindings[2], (FrameLayout) bindings[3],
                (ImageView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (Button) bindings[7], (Button) bindings[8]);
        // Every bit is set until invalidateAll at the end of the constructor narrows the value to
        // 2.
        dirtyFlags = -1;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag((Object)null);
        speakButton.setTag((Object)null);
        shareButton.setTag((Object)null);
        setRootTag(root);
        // The ids 1 and 2 given here are the sourceId values that onClick tells apart.
        speakListener = new ActionClickListener(this, 1);
        shareListener = new ActionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The handler is read once into a local, so a concurrent change cannot swap it between the
        // null check and the call. With no handler the click is dropped.
        ScreenActionListener handler = clickHandler;
        if (handler == null) {
            return;
        }
        if (sourceId == 1) {
            handler.onSpeakClick();
        } else {
            handler.onShareClick();
        }
    }

    @Override
    public void setClickHandler(@Nullable ScreenActionListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only invalidateAll sets bit 2, so the listeners are attached on the first pass. A
        // handler change alone skips this step, yet onClick still picks up the new handler because
        // it reads clickHandler at click time.
        if ((flags & 2L) != 0L) {
            speakButton.setOnClickListener(speakListener);
            shareButton.setOnClickListener(shareListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Id 1 is the click handler, and a value of any other type makes the cast throw
        // ClassCastException. Unknown ids return false.
        if (1 == variableId) {
            setClickHandler((ScreenActionListener) variable);
            return true;
        }
        return false;
    }
}
