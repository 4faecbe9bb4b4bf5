/*
 * Binds the permission screen and routes the grant button's click back into this class. The click
 * goes through an ActionClickListener built with id 1 into onClick, which asks the activity held
 * by the bound EmptyCallback to proceed. executeBindings attaches that listener only when bit 2 of
 * the dirty mask is set. The constructor sets that bit through invalidateAll. Setting variable 1
 * stores the callback and requests a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.activities.PermissionActivity;
import com.dalrilia.pdf.fileviewer.R;

import app.ui.click.ActionClickListener;

public class PermissionBinding extends ActivityPermissionBinding implements ActionClickListener.BindingHandler {
    
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	
	@NonNull
	public final RelativeLayout mMainLayout;
	
	@NonNull
	public final Button mGrantButton;
	
	@Nullable
	public final View.OnClickListener mClickCallback;
	
	public long mDirtyFlags = -1L;
	
	static {
		// The image and text views take slots 2 and 3. Slots 0 and 1, the root layout and the
		// grant button, are cast in the private constructor.
		sViewsWithIds.put(R.id.permission_imgv, 2);
		sViewsWithIds.put(R.id.permission_txtv, 3);
	}

  public PermissionBinding(@Nullable DataBindingComponent component, @NonNull View view) {
    // The array size is 4, which covers slots 0 to 3.
    this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
  }

  private PermissionBinding(@Nullable DataBindingComponent component, @NonNull View view, Object[] objects) {
    super(component, view, 0, (ImageView) objects[2], (TextView) objects[3]);

    mDirtyFlags = -1L;
    mMainLayout = (RelativeLayout) objects[0];
    mMainLayout.setTag(null);
    mGrantButton = (Button) objects[1];
    mGrantButton.setTag(null);
    setRootTag(view);
    // The listener reports source id 1 to onClick, but onClick does not look at the id.
    mClickCallback = new ActionClickListener(this, 1);
    invalidateAll();
  }


@Override
	public final void onClick(int sourceId, View view) {
		// A click does nothing while no callback is bound, for example before setViewModel runs or
		// after it is given null.
		if (mBinderManager != null) {
			final PermissionActivity activity = mBinderManager.activity;
			activity.proceedIfGranted(true);
		}
	}

	@Override
	public void setViewModel(@Nullable PermissionActivity.EmptyCallback viewModel) {
		mBinderManager = viewModel;
		synchronized (this) {
			// executeBindings only tests bit 2, so setting bit 1 by itself attaches nothing new.
			mDirtyFlags |= 1L;
		}
		// 1 is the variable id of the click handler
		notifyPropertyChanged(1);
		super.requestRebind();
	}
  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The mask is copied and cleared under the lock, so a change made while bindings run marks
      // the binding dirty again and is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // the listener is bound only after invalidateAll
    if ((dirtyFlags & 0x2L) != 0) {
      this.mGrantButton.setOnClickListener(mClickCallback);;
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
   // Id 1 matches the id used in notifyPropertyChanged. Any other id leaves the callback unchanged
   // and returns false.
   if (1 == variableId) {        setViewModel((PermissionActivity.EmptyCallback) variable);        }
    else  {
      variableSet = false;
      }
    return variableSet;
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
