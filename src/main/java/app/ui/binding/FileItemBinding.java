/*
 * Connects the views of one inflated layout to typed fields. The constructor collects nine views
 * by ID into an array, hands them to FileItemBindingBase and then marks the binding dirty. No
 * variables or expressions are bound, so executeBindings only clears dirtyFlags.
 * hasPendingBindings reports whether that has happened since the last invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrilia.pdf.fileviewer.R;

public class FileItemBinding extends FileItemBindingBase {
   /**
    * Maps each view ID to its slot in the mapBindings array. For example, R.id.share_imgbutton
    * maps to 8, so mapBindings[8] becomes shareButton. Slot 0 has no entry here; the constructor
    * casts it to CardView.
    */
   @Nullable
   public static final SparseIntArray viewIdMap = new SparseIntArray();
   public long dirtyFlags;

   public FileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // Nine slots cover slot 0 plus the eight IDs listed in viewIdMap.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
   }

   private FileItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] mapBindings) {
      super(bindingComponent, root, 0, (TextView)mapBindings[6], (ImageButton)mapBindings[7], (ImageView)mapBindings[3], (LinearLayout)mapBindings[2], (TextView)mapBindings[4], (CardView)mapBindings[0], (RelativeLayout)mapBindings[1], (ImageButton)mapBindings[8], (TextView)mapBindings[5]);
      // -1 sets every bit, and the invalidateAll call below then narrows it to 1.
      this.dirtyFlags = -1;
      // Clears the tag of the slot 0 view before setRootTag attaches this binding to root.
      this.cardView.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // Nothing is bound, so executing only clears the pending state, and hasPendingBindings
         // then returns false.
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
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object object) {
      // Every variable ID is reported as handled, even though nothing is stored.
      return true;
   }

   static {
      viewIdMap.put(R.id.parent_rl, 1);
      viewIdMap.put(R.id.main_ll, 2);
      viewIdMap.put(R.id.file_icon_imgv, 3);
      viewIdMap.put(R.id.name_textv, 4);
      viewIdMap.put(R.id.size_txtV, 5);
      viewIdMap.put(R.id.date_txtV, 6);
      viewIdMap.put(R.id.favorite_imgbutton, 7);
      viewIdMap.put(R.id.share_imgbutton, 8);
   }
}
