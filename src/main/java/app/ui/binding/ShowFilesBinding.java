/*
 * Connects the file-list screen's views to click handling and to data binding's rebind cycle. The
 * constructor unpacks the inflated hierarchy from a 19-slot array, attaches the included
 * progress-screen binding, and gives each button an ActionClickListener that carries a numeric id.
 * Those listeners route back into onClick, which acts on the activity of the current ClickAction:
 * searching the adapter, clearing the field, starting voice search, or switching and saving grid
 * or list layout. The dirtyFlags bitmask, guarded by locking on this, records what changed.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.manager.LayoutMode;
import app.adapter.FileListAdapter;
import app.ui.click.ActionClickListener;
import app.prefs.AppPreferences;
import app.util.ActivityHelper;

import com.dalrilia.pdf.activities.ShowFilesActivity;
import com.dalrilia.pdf.fileviewer.R;

import kotlin.jvm.internal.Intrinsics;

public class ShowFilesBinding extends ShowFilesBindingBase implements ActionClickListener.BindingHandler {
   @Nullable
   public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(19);
   @Nullable
   public static final SparseIntArray viewIdMap;
   @Nullable
   public final View.OnClickListener clearListener;
   @Nullable
   public final View.OnClickListener gridListener;
   @Nullable
   public final View.OnClickListener listListener;
   @Nullable
   public final View.OnClickListener searchListener;
   @NonNull
   public final RelativeLayout rootLayout;
   /**
    * Bit 1 means the observed local field changed, bit 2 means showFilesState was set, and bit 4
    * means a full invalidation. executeBindings clears all of them.
    */
   public long dirtyFlags;
   @Nullable
   public final View.OnClickListener voiceListener;

   public ShowFilesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, includedLayouts, viewIdMap));
   }

   private ShowFilesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] mapBindings) {
      // Each index must match the slot given by viewIdMap or the layout's tags. Index 6 holds the
      // progress binding rather than a View, and the 1 matches onFieldChange handling only
      // localFieldId 0.
      super(bindingComponent, root, 1, (FrameLayout)mapBindings[16], (LinearLayout)mapBindings[15], (LinearLayout)mapBindings[14], (RecyclerView)mapBindings[13], (ImageButton)mapBindings[2], (RelativeLayout)mapBindings[12], (ImageButton)mapBindings[4], (ImageView)mapBindings[18], (ImageButton)mapBindings[5], (ImageButton)mapBindings[3], (BaseProgressBinding)mapBindings[6], (EditText)mapBindings[10], (ImageView)mapBindings[1], (RelativeLayout)mapBindings[9], (View)mapBindings[11], (Toolbar)mapBindings[7], (RelativeLayout)mapBindings[8], (RelativeLayout)mapBindings[17]);
      // invalidateAll at the end narrows this to exactly 4, so the first executeBindings attaches
      // the listeners.
      this.dirtyFlags = -1;
      this.mClearButton.setTag((Object)null);
      this.mSortButton.setTag((Object)null);
      this.mViewButton.setTag((Object)null);
      this.rootLayout = (RelativeLayout)mapBindings[0];
      this.rootLayout.setTag((Object)null);
      this.mVoiceButton.setTag((Object)null);
      this.setContainedBinding(this.mProgressBinding);
      this.mSearchButton.setTag((Object)null);
      this.setRootTag(root);
      // The second argument is the id that onClick switches on. gridListener is attached to
      // mSortButton and listListener to mViewButton.
      this.clearListener = new ActionClickListener(this, 2);
      this.gridListener = new ActionClickListener(this, 4);
      this.listListener = new ActionClickListener(this, 5);
      this.searchListener = new ActionClickListener(this, 1);
      this.voiceListener = new ActionClickListener(this, 3);
      this.invalidateAll();
   }

   // Callback ids: 1 search, 2 clear search text, 3 voice search, 4 grid layout, 5 list layout
   @Override
   public final void onClick(int sourceId, View view) {
      // Every case reads showFilesState at click time and does nothing while it is null.
      switch(sourceId) {
      case 1: {
         ShowFilesActivity.ClickAction action = this.showFilesState;
         if(action != null) {
            ShowFilesActivity activity = action.activity;
            ShowFilesBindingBase binding = activity.mActivityBinding;
            if(binding == null) {
               // This mirrors Kotlin's lateinit check: if the activity's binding was never
               // assigned, the click throws.
               Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
               throw null;
            }

            // The query is read from the activity's own binding, not from this instance.
            String query = binding.mSearchField.getText().toString();
            FileListAdapter adapter = activity.getAdapter();
            if(adapter != null) {
               adapter.search(query);
            }
         }
         break;
      }
      case 2: {
         ShowFilesActivity.ClickAction action = this.showFilesState;
         if(action != null) {
            ShowFilesBindingBase binding = action.activity.mActivityBinding;
            if(binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
               throw null;
            }

            if(!TextUtils.isEmpty(binding.mSearchField.toString())) {
               binding = action.activity.mActivityBinding;
               if(binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("mActivityBinding");
                  throw null;
               }

               binding.mSearchField.setText("");
            }
         }
         break;
      }
      case 3: {
         ShowFilesActivity.ClickAction action = this.showFilesState;
         if(action != null) {
            ActivityHelper helper = ActivityHelper.instance;
            ShowFilesActivity activity = action.activity;
            helper.startVoiceSearch(activity, activity.getResultLogLauncher());
         }
         break;
      }
      case 4: {
         ShowFilesActivity.ClickAction action = this.showFilesState;
         if(action != null) {
            ShowFilesActivity activity = action.activity;
            // Grid mode marks the list as not selected, stores false under is_list_selected, then
            // switches to the grid manager. Case 5 does the same with true and the linear manager.
            activity.setListSelected(false);
            if(AppPreferences.instance == null) {
               AppPreferences.instance = new AppPreferences(null);
            }

            AppPreferences preferences = AppPreferences.instance;
            Intrinsics.checkNotNull(preferences);
            preferences.editor.putBoolean("is_list_selected", false);
            preferences.editor.commit();
            action.activity.setLayoutMode(LayoutMode.GRID_LAYOUT_MANAGER);
         }
         break;
      }
      case 5: {
         ShowFilesActivity.ClickAction action = this.showFilesState;
         if(action != null) {
            ShowFilesActivity activity = action.activity;
            activity.setListSelected(true);
            if(AppPreferences.instance == null) {
               AppPreferences.instance = new AppPreferences(null);
            }

            AppPreferences preferences = AppPreferences.instance;
            Intrinsics.checkNotNull(preferences);
            preferences.editor.putBoolean("is_list_selected", true);
            preferences.editor.commit();
            action.activity.setLayoutMode(LayoutMode.LINEAR_LAYOUT_MANAGER);
         }
         break;
      }
      }

   }

   @Override
   public void setShowFilesState(@Nullable ShowFilesActivity.ClickAction action) {
      // Only the flag update is locked. Bit 2 alone does not re-attach listeners, because they
      // read this field when clicked.
      this.showFilesState = action;
      synchronized(this) {
         this.dirtyFlags |= (long)2;
      }

      // Property id 1 matches the only variable id that setVariable accepts.
      this.notifyPropertyChanged(1);
      super.requestRebind();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized(this) {
         // The flags are copied and cleared under the lock, so a change that arrives during
         // binding sets bits for the next pass.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // For example, flags equal to 2 after setShowFilesState skip this block, and only the
      // progress binding executes.
      if((flags & 4L) != 0L) {
         this.mClearButton.setOnClickListener(this.clearListener);
         this.mSortButton.setOnClickListener(this.gridListener);
         this.mViewButton.setOnClickListener(this.listListener);
         this.mVoiceButton.setOnClickListener(this.voiceListener);
         this.mSearchButton.setOnClickListener(this.searchListener);
      }

      ViewDataBinding.executeBindingsOn(this.mProgressBinding);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // The binding is pending if any local bit is set; otherwise the answer comes from the
         // included progress binding.
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      return this.mProgressBinding.hasPendingBindings();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigning instead of OR-ing replaces the constructor's -1 with exactly bit 4.
         this.dirtyFlags = 4L;
      }

      this.mProgressBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if(localFieldId != 0) {
         return false;
      }

      // Field id 0 marks bit 1 for a whole-object change. Any other id returns false and schedules
      // nothing.
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            changed = true;
         }
      }

      return changed;
   }

   @Override
   public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // The lifecycle owner is forwarded so the included progress binding observes the same
      // lifecycle.
      this.mProgressBinding.setLifecycleOwner(owner);
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object object) {
      boolean handled = true;
      if(1 == variableId) {
         // The object is cast, so a non-null value that is not a ClickAction throws
         // ClassCastException.
         this.setShowFilesState((ShowFilesActivity.ClickAction)object);
      } else {
         handled = false;
      }

      return handled;
   }

   static {
      // The transparent_progress_screen include is registered under the root at index 0 and bound
      // into slot 6.
      includedLayouts.setIncludes(0, new String[]{"transparent_progress_screen"}, new int[]{6}, new int[]{R.layout.transparent_progress_screen});
      viewIdMap = new SparseIntArray();
      viewIdMap.put(com.wxiwei.office.officereader.R.id.toolbar, 7);
      viewIdMap.put(R.id.with_data_rl, 8);
      viewIdMap.put(R.id.search_view_rl, 9);
      viewIdMap.put(R.id.search_editText, 10);
      viewIdMap.put(R.id.separator_view, 11);
      viewIdMap.put(R.id.grd_lst_view_rl, 12);
      viewIdMap.put(R.id.all_files_rv, 13);
      viewIdMap.put(com.wxiwei.office.officereader.R.id.ads_layout, 14);
      viewIdMap.put(R.id.ads_inner_ll, 15);
      viewIdMap.put(R.id.adplaceholder_fl, 16);
      viewIdMap.put(R.id.without_data_rl, 17);
      viewIdMap.put(R.id.ic_document_imgv, 18);
   }
}
