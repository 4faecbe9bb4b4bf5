/*
 * Binds the main screen's layout to a FilterClickHandler and routes taps on fifteen views into one
 * onClick switch. The constructor maps the inflated view tree into 51 slots using the static
 * id-to-index table, passes them to the parent binding, tags views, creates one
 * ActionClickListener per number from 1 to 15 and calls invalidateAll. That leaves bit 2 in the
 * dirty flags, so the next executeBindings attaches each listener to its view. onClick switches on
 * a listener's number and reads the handler that setState stored at that moment, so replacing the
 * handler needs no listener rebinding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.prefs.AppPreferences;
import app.ui.click.ActionClickListener;
import app.ui.click.ActionClickListener.BindingHandler;

import com.dalrilia.pdf.activities.MainActivity.FilterClickHandler;
import com.dalrilia.pdf.activities.MainActivity;
import com.dalrilia.pdf.fileviewer.R;

public class MainActivityBinding extends ContentMainBinding implements BindingHandler {

    /**
     * Maps layout resource ids to binding slots 16 through 50; the static block fills it before
     * any constructor reads it.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap;
    /**
     * Each clickListenerN is an ActionClickListener built with this binding and the number N; all
     * are final, created in the constructor and attached in executeBindings.
     */
    @Nullable
    public final View.OnClickListener clickListener7;
    @Nullable
    public final View.OnClickListener clickListener10;
    @Nullable
    public final View.OnClickListener clickListener14;
    @Nullable
    public final View.OnClickListener clickListener11;
    @Nullable
    public final View.OnClickListener clickListener9;
    @Nullable
    public final View.OnClickListener clickListener6;
    @Nullable
    public final View.OnClickListener clickListener2;
    @Nullable
    public final View.OnClickListener clickListener1;
    @Nullable
    public final View.OnClickListener clickListener5;
    @Nullable
    public final View.OnClickListener clickListener13;
    @Nullable
    public final View.OnClickListener clickListener8;
    @Nullable
    public final View.OnClickListener clickListener4;
    @Nullable
    public final View.OnClickListener clickListener15;
    @Nullable
    public final View.OnClickListener clickListener3;
    @Nullable
    public final View.OnClickListener clickListener12;
    
    /**
     * Bit 2 means the listeners must be attached and bit 1 means the state changed. The field
     * starts with every bit set, but the constructor's invalidateAll overwrites it with 2 before
     * any binding runs.
     */
    public long dirtyFlags = -1L;
    
    /**
     * Slot 0 of the mapped bindings, the root view of the layout.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    
    /**
     * Numbers 1 and 2 switch between grid and list layout and store the choice, 3 reloads files,
     * and 4 to 15 pass the tapped view to the handler. The handler is read from state on each tap,
     * and a tap while it is null does nothing.
     */
    @Override
    public final void onClick(int id, View view) {
        boolean isTrue = false;
        
        switch (id) {
            case 1: {
                FilterClickHandler handler = super.state;
                
                isTrue = handler != null;
                
                if (isTrue) {
                    // Switch to the grid layout and remember the choice
                    MainActivity activity = handler.activity;
                    activity.setGridMode(true);
                    
                    // Creates the shared preferences object with a null argument on first use;
                    // later taps reuse the same instance.
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences(null);
                    }
                    AppPreferences preferences = AppPreferences.instance;
                    // Writes true under is_grid_selected and commits at once, so the stored value
                    // matches the grid mode just set.
                    preferences.editor.putBoolean("is_grid_selected", true);
                    preferences.editor.commit();
                }
            }
            
            break;
            case 2: {
                FilterClickHandler handler = super.state;
                
                isTrue = handler != null;
                
                if (isTrue) {
                    // Switch to the list layout and remember the choice
                    MainActivity activity = handler.activity;
                    activity.setGridMode(false);
                    
                    if (AppPreferences.instance == null) {
                        AppPreferences.instance = new AppPreferences(null);
                    }
                    AppPreferences preferences = AppPreferences.instance;
                    // Stores false under the same key, so cases 1 and 2 overwrite each other's
                    // stored choice.
                    preferences.editor.putBoolean("is_grid_selected", false);
                    preferences.editor.commit();
                }
            }
            
            break;
            case 3: {
                FilterClickHandler handler = super.state;
                
                isTrue = handler != null;
                
                if (isTrue) {
                    MainActivity activity = handler.activity;
                    // Only number 3, whose listener executeBindings sets on closeButton, reaches
                    // this reload.
                    activity.loadFiles(true);
                }
                
            }
            break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            // Twelve numbers share one path, and the number itself is dropped here, so the handler
            // can tell these views apart only from the view it receives.
            case 15: {
                FilterClickHandler handler = super.state;
                
                isTrue = handler != null;
                
                if (isTrue) {
                    handler.onFilterClick(view);
                }
            }
            break;
            // Any other number is ignored.
            default:
            break;
        }
    }
    
    @Override
    public void executeBindings() {
        long flags;
        
        synchronized(this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        
        // Only bit 2, set by invalidateAll, attaches the listeners. Example: after construction
        // the flags are 2, so the first pass installs all fifteen; a later setState alone leaves
        // the flags at 1 and nothing is reattached, which is enough because onClick reads the
        // state at tap time.
        if ((flags & 2L) != 0L) {
            super.itemContainer.setOnClickListener(this.clickListener10);
            super.detailsContainer.setOnClickListener(this.clickListener4);
            super.favoriteButton.setOnClickListener(this.clickListener1);
            super.shareButton.setOnClickListener(this.clickListener2);
            super.sizeContainer.setOnClickListener(this.clickListener5);
            super.menuContainer.setOnClickListener(this.clickListener11);
            super.selectionContainer.setOnClickListener(this.clickListener7);
            super.checkContainer.setOnClickListener(this.clickListener14);
            super.closeButton.setOnClickListener(this.clickListener3);
            super.progressContainer.setOnClickListener(this.clickListener9);
            super.emptyContainer.setOnClickListener(this.clickListener15);
            super.gridContainer.setOnClickListener(this.clickListener6);
            super.gridItemContainer.setOnClickListener(this.clickListener12);
            super.sortContainer.setOnClickListener(this.clickListener8);
            super.sortItemContainer.setOnClickListener(this.clickListener13);
        }
        
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (1 == variableId) {
            this.setState((FilterClickHandler) value);
        } else {
            return false;
        }
        
        return true;
    }
    
    @Override
    public void setState(@Nullable FilterClickHandler state) {
        super.state = state;
        
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        
        super.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    static {
        // Slots 16 to 50 are located by resource id, one of them taken from another library's R
        // class.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.secondary_ads_layout, 16);
        viewIndexMap.put(R.id.secondary_ads_inner_ll, 17);
        viewIndexMap.put(R.id.secondary_adplaceholder_fl, 18);
        viewIndexMap.put(R.id.top_rl, 19);
        viewIndexMap.put(R.id.view_options_rl, 20);
        viewIndexMap.put(R.id.unpaid_ll, 21);
        viewIndexMap.put(R.id.grid_view_ll, 22);
        viewIndexMap.put(R.id.all_count_txtv, 23);
        viewIndexMap.put(R.id.pdf_count_txtv, 24);
        viewIndexMap.put(R.id.word_count_txtv, 25);
        viewIndexMap.put(R.id.ppt_count_txtv, 26);
        viewIndexMap.put(R.id.xlsx_count_txtv, 27);
        viewIndexMap.put(R.id.text_count_txtv, 28);
        viewIndexMap.put(R.id.list_view_ll, 29);
        viewIndexMap.put(R.id.all_file_imgv, 30);
        viewIndexMap.put(R.id.all_file_txtv, 31);
        viewIndexMap.put(R.id.all_txtv, 32);
        viewIndexMap.put(R.id.pdf_imgv, 33);
        viewIndexMap.put(R.id.pdf_file_txtv, 34);
        viewIndexMap.put(R.id.pdf_txtv, 35);
        viewIndexMap.put(R.id.word_imgv, 36);
        viewIndexMap.put(R.id.word_file_txtv, 37);
        viewIndexMap.put(R.id.word_txtv, 38);
        viewIndexMap.put(R.id.xlsx_imgv, 39);
        viewIndexMap.put(R.id.xlsx_file_txtv, 40);
        viewIndexMap.put(R.id.xlsx_txtv, 41);
        viewIndexMap.put(R.id.ppt_imgv, 42);
        viewIndexMap.put(R.id.ppt_file_txtv, 43);
        viewIndexMap.put(R.id.ppt_txtv, 44);
        viewIndexMap.put(R.id.text_imgv, 45);
        viewIndexMap.put(R.id.text_file_txtv, 46);
        viewIndexMap.put(R.id.text_txtv, 47);
        viewIndexMap.put(com.wxiwei.office.officereader.R.id.ads_layout, 48);
        viewIndexMap.put(R.id.ads_inner_ll, 49);
        viewIndexMap.put(R.id.adplaceholder_fl, 50);
    }
    
    /**
     * Maps the view tree into 51 slots, 0 to 50; slots missing from viewIndexMap, 0 to 15, are the
     * views the layout marks for binding, with slot 0 as the root.
     */
    public MainActivityBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 51, null, viewIndexMap));
    }
    
    private MainActivityBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // Passes the mapped views in the parent constructor's parameter order, which does not
        // follow slot order, so each cast must match the view type actually found at that slot.
        super(component, root, 0, (FrameLayout) bindings[50], (LinearLayout) bindings[49], (RelativeLayout) bindings[48], (TextView) bindings[23], (ImageView) bindings[30], (RelativeLayout) bindings[10], (TextView) bindings[31], (LinearLayout) bindings[4], (TextView) bindings[32], (ImageButton) bindings[1], (LinearLayout) bindings[22], (ImageButton) bindings[2], (LinearLayout) bindings[29], (TextView) bindings[24], (TextView) bindings[34], (ImageView) bindings[33], (LinearLayout) bindings[5], (RelativeLayout) bindings[11], (TextView) bindings[35], (TextView) bindings[26], (TextView) bindings[43], (ImageView) bindings[42], (LinearLayout) bindings[7], (RelativeLayout) bindings[14], (TextView) bindings[44], (ImageButton) bindings[3], (FrameLayout) bindings[18], (LinearLayout) bindings[17], (RelativeLayout) bindings[16], (TextView) bindings[28], (TextView) bindings[46], (ImageView) bindings[45], (LinearLayout) bindings[9], (RelativeLayout) bindings[15], (TextView) bindings[47], (RelativeLayout) bindings[19], (RelativeLayout) bindings[21], (RelativeLayout) bindings[20], (TextView) bindings[25], (TextView) bindings[37], (ImageView) bindings[36], (LinearLayout) bindings[6], (RelativeLayout) bindings[12], (TextView) bindings[38], (TextView) bindings[27], (TextView) bindings[40], (ImageView) bindings[39], (LinearLayout) bindings[8], (RelativeLayout) bindings[13], (TextView) bindings[41]);
        
        // Containers are tagged in pairs sharing a value from 1 to 6, while the buttons and the
        // root get a null tag.
        super.itemContainer.setTag("1");
        super.detailsContainer.setTag("1");
        super.favoriteButton.setTag((String) null);
        super.shareButton.setTag((String) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((String) null);
        super.sizeContainer.setTag("2");
        super.menuContainer.setTag("2");
        super.selectionContainer.setTag("4");
        super.checkContainer.setTag("4");
        super.closeButton.setTag((String) null);
        super.progressContainer.setTag("6");
        super.emptyContainer.setTag("6");
        super.gridContainer.setTag("3");
        super.gridItemContainer.setTag("3");
        super.sortContainer.setTag("5");
        super.sortItemContainer.setTag("5");
        // Marks the root view so the data binding library can find this binding from it.
        this.setRootTag(root);
        
        // Each listener carries the number onClick switches on, and clickListenerN always holds
        // number N, which decides the branch taken for the view it is attached to.
        this.clickListener15 = new ActionClickListener(this, 15);
        this.clickListener11 = new ActionClickListener(this, 11);
        this.clickListener6 = new ActionClickListener(this, 6);
        this.clickListener2 = new ActionClickListener(this, 2);
        this.clickListener12 = new ActionClickListener(this, 12);
        this.clickListener9 = new ActionClickListener(this, 9);
        this.clickListener5 = new ActionClickListener(this, 5);
        this.clickListener1 = new ActionClickListener(this, 1);
        this.clickListener13 = new ActionClickListener(this, 13);
        this.clickListener8 = new ActionClickListener(this, 8);
        this.clickListener4 = new ActionClickListener(this, 4);
        this.clickListener14 = new ActionClickListener(this, 14);
        this.clickListener10 = new ActionClickListener(this, 10);
        this.clickListener7 = new ActionClickListener(this, 7);
        this.clickListener3 = new ActionClickListener(this, 3);
        
        // Sets bit 2 and requests a rebind, so the listeners are attached in the first
        // executeBindings rather than here.
        this.invalidateAll();
    }
}
