/*
 * Binding base that exposes the single ListView of its layout, which a subclass supplies along
 * with the root view and the local field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseListViewBinding extends ViewDataBinding {

    @NonNull
    public final ListView listView;

    public BaseListViewBinding(final Object bindingComponent, final View root, final int localFieldCount, final ListView listView) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
    }

}
