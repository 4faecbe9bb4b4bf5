/*
 * Connects four views of a layout to typed fields: a ConstraintLayout root, a Toolbar, an
 * ImageView and a TextView. The root is kept here as rootLayout and the rest go to
 * ToolbarLayoutBindingBase. No variables or expressions are bound, so executeBindings just clears
 * dirtyFlags, which the constructor's invalidateAll call set to 1.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wxiwei.office.officereader.R;

public class ToolbarLayoutBinding extends ToolbarLayoutBindingBase {
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   @NonNull
   public final ConstraintLayout rootLayout;
   public long dirtyFlags;

   public ToolbarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Four slots cover slot 0 plus the three mapped IDs.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
   }

   private ToolbarLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] mapBindings) {
      // Slot 2 goes in as the ImageView argument, slot 3 as the TextView and slot 1 as the
      // Toolbar.
      super(bindingComponent, root, 0, (ImageView)mapBindings[2], (TextView)mapBindings[3], (Toolbar)mapBindings[1]);
      this.dirtyFlags = -1;
      this.rootLayout = (ConstraintLayout)mapBindings[0];
      // Clears the root tag before setRootTag attaches this binding to root.
      this.rootLayout.setTag((Object)null);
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
      // Zero local fields were passed to the superclass, so no observed field can change.
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object object) {
      // Every variable ID is reported as handled, even though nothing is stored.
      return true;
   }

   static {
      viewIdMap.put(R.id.toolbar, 1);
      viewIdMap.put(com.dalrilia.pdf.fileviewer.R.id.bulit1_imgv, 2);
      viewIdMap.put(com.dalrilia.pdf.fileviewer.R.id.textView, 3);
   }
}
