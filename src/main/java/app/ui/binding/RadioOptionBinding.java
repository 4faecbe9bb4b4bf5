/*
 * Binds a radio button layout that has no variables, so evaluating bindings only clears the dirty
 * flags. invalidateAll marks the binding dirty and requests a rebind, and hasPendingBindings
 * reports it until executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RadioOptionBinding extends RadioButtonBinding {
    
    /**
     * Starts at -1 so every bit is set and a new binding reports pending work; 0 means nothing is
     * pending.
     */
    public long dirtyFlags = -1L;
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Reports every variable as handled without storing its value.
        return true;
    }
    
    public RadioOptionBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings collects one view from root, and entry 0 is the radio button handed to the
        // superclass.
        super(component, root, 0, (RadioButton) mapBindings(component, root, 1, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null)[0]);
        
        super.radioButton.setTag((String) null);
        this.setRootTag(root);
        
        // Marks the binding dirty so the first frame runs a rebind pass.
        this.invalidateAll();
    }
}
