/*
 * Abstract binding for the activity_main layout that holds typed references to the included app
 * bar binding, the drawer layout and the navigation view. A concrete subclass fills these fields
 * from the inflated views, and inflate builds one through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dalrilia.pdf.fileviewer.R;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final AppBarMainBinding appBarMain;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final NavigationView navigationView;

    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarMainBinding appBarMain,
        DrawerLayout drawerLayout,
        NavigationView navigationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarMain = appBarMain;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view tree is returned detached, so the
        // caller attaches binding.getRoot() itself, for example with setContentView.
        return DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false);
    }
}
