/*
 * Connects eleven views of one layout to typed fields held by SubscriptionBindingBase. The
 * constructor collects the views by ID through viewIdMap, clears the root view's tag, attaches
 * itself to root and marks itself dirty. No variables or expressions are bound, so executeBindings
 * only resets dirtyFlags to zero. hasPendingBindings then returns false until invalidateAll runs
 * again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.fileviewer.R;

public class RateUsDialogBinding extends SubscriptionBindingBase {
   /**
    * Maps view IDs to mapBindings slots 1 to 10. For example, R.id.cancle_btn maps to 9, which the
    * constructor casts to Button and passes as the first view argument. Slot 0 has no entry.
    */
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   public RateUsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Eleven slots cover slot 0 plus the ten mapped IDs.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIdMap));
   }

   private RateUsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] mapBindings) {
      // Each cast must match the view actually found in that slot; a TextView in slot 9, for
      // instance, would throw ClassCastException here.
      super(bindingComponent, root, 0, (Button)mapBindings[9], (TextView)mapBindings[6], (Button)mapBindings[10], (ConstraintLayout)mapBindings[7], (TextView)mapBindings[8], (LinearLayout)mapBindings[2], (TextView)mapBindings[5], (RelativeLayout)mapBindings[0], (LinearLayout)mapBindings[1], (TextView)mapBindings[4], (TextView)mapBindings[3]);
      this.dirtyFlags = -1;
      // Clears the tag of the slot 0 view before setRootTag attaches this binding to root.
      this.mRootLayout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

   }

   @Override
   public boolean hasPendingBindings() {
      // The flag is read under the same lock that invalidateAll and executeBindings use when
      // writing it.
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
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object object) {
      // Every variable ID is reported as handled, even though nothing is stored.
      return true;
   }

   static {
      viewIdMap.put(R.id.rate_ll, 1);
      viewIdMap.put(R.id.linearLayout4, 2);
      viewIdMap.put(R.id.rateustext, 3);
      viewIdMap.put(R.id.rateus_txt, 4);
      viewIdMap.put(R.id.notnow_txt, 5);
      viewIdMap.put(R.id.continue_txt, 6);
      viewIdMap.put(R.id.exit_ll, 7);
      viewIdMap.put(R.id.exit_txtv, 8);
      viewIdMap.put(R.id.cancle_btn, 9);
      viewIdMap.put(R.id.exit_btn, 10);
   }
}
