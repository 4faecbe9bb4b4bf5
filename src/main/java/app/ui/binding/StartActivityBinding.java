/*
 * Binds the views of one layout and a single behaviour: a click listener on startButton that
 * forwards to the current StartActivity.StartHandler. Construction collects twelve views by ID,
 * creates startListener and calls invalidateAll, which sets flag value 2 so that the next
 * executeBindings attaches the listener. setVariable routes variable 1 to setHandler, which stores
 * the handler and sets flag value 1. onClick reads handler at click time, so a handler set after
 * the listener is attached is still used.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.ActionClickListener;

import com.dalrilia.pdf.activities.StartActivity;
import com.dalrilia.pdf.fileviewer.R;
import com.wang.avi.AVLoadingIndicatorView;

public class StartActivityBinding extends StartActivityBindingBase implements ActionClickListener.BindingHandler {
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   @NonNull
   public final RelativeLayout rootLayout;
   /**
    * Created once in the constructor with source ID 1, and attached to startButton by
    * executeBindings.
    */
   @Nullable
   public final View.OnClickListener startListener;
   /**
    * Value 1 marks a handler change and value 2 marks a full rebind; executeBindings acts only on
    * value 2.
    */
   public long dirtyFlags;

   public StartActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
   }

   private StartActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] mapBindings) {
      super(bindingComponent, root, 0, (FrameLayout)mapBindings[8], (LinearLayout)mapBindings[7], (AVLoadingIndicatorView)mapBindings[4], (AVLoadingIndicatorView)mapBindings[11], (LinearLayout)mapBindings[10], (ImageView)mapBindings[3], (RelativeLayout)mapBindings[2], (Button)mapBindings[1], (TextView)mapBindings[5], (ImageView)mapBindings[9], (RelativeLayout)mapBindings[6]);
      this.dirtyFlags = -1;
      this.rootLayout = (RelativeLayout)mapBindings[0];
      this.rootLayout.setTag((Object)null);
      // Both the slot 0 and slot 1 views have their tags cleared before setRootTag attaches this
      // binding.
      this.startButton.setTag((Object)null);
      this.setRootTag(root);
      // Must exist before invalidateAll requests the rebind that attaches it to startButton.
      this.startListener = new ActionClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void onClick(int sourceId, View view) {
      // Copied to a local so the null check and the use see the same reference. With no handler
      // set, the click does nothing.
      StartActivity.StartHandler startHandler = this.handler;
      if(startHandler != null) {
         StartActivity.openNextScreen(startHandler.activity, true);
      }

   }

   @Override
   public void setHandler(@Nullable StartActivity.StartHandler handler) {
      this.handler = handler;
      synchronized(this) {
         // Sets only value 1, which executeBindings does not test, so the listener stays as
         // already attached. Right after construction the flags are 2 | 1 = 3, which still
         // attaches it once.
         this.dirtyFlags |= (long)1;
      }

      // Notifies observers of bindable property ID 1, the same ID that setVariable maps to the
      // handler.
      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Runs only after invalidateAll. A handler change alone leaves flags at 1 and skips this
      // step.
      if((flags & 2L) != 0L) {
         this.startButton.setOnClickListener(this.startListener);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object object) {
      boolean handled = true;
      // Variable ID 1 is the handler; any other ID returns false.
      if(1 == variableId) {
         this.setHandler((StartActivity.StartHandler)object);
      } else {
         handled = false;
      }

      return handled;
   }

   static {
      viewIdMap.put(R.id.paid_rl, 2);
      viewIdMap.put(R.id.paid_appicon_imgv, 3);
      viewIdMap.put(R.id.avi_paid, 4);
      viewIdMap.put(R.id.tv_app_name_label, 5);
      viewIdMap.put(R.id.unpaid_rl, 6);
      viewIdMap.put(R.id.ads_ll, 7);
      viewIdMap.put(R.id.adplaceholder_fl, 8);
      viewIdMap.put(R.id.unpaid_appicon_imgv, 9);
      viewIdMap.put(R.id.loading_ll, 10);
      viewIdMap.put(R.id.avi_unpaid, 11);
   }
}
