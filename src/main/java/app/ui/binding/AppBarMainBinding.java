/*
 * Declares a typed holder for the app bar layout's views: two nested bindings and a toolbar, each
 * fixed once at construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class AppBarMainBinding extends ViewDataBinding {
    @NonNull
    public final ContentMainBinding contentMain;
    @NonNull
    public final BaseProgressBinding transparentProgress;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The subclass passes in views it has already found in the inflated tree; _localFieldCount
     * tells the base class how many observed local fields it tracks.
     */
    public AppBarMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ContentMainBinding contentMain,
        BaseProgressBinding transparentProgress,
        Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentMain = contentMain;
        this.transparentProgress = transparentProgress;
        this.toolbar = toolbar;
    }
}
