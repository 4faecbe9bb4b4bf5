/*
 * Binding base for a progress overlay layout that exposes the message text, the enclosing
 * RelativeLayout and one progress bar to callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseProgressBinding extends ViewDataBinding {

    @NonNull
    public final TextView messageText;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final ProgressBar progressBar;

    public BaseProgressBinding(final Object bindingComponent, final View root, final int localFieldCount, final ProgressBar progressBar,
                               final ProgressBar whiteProgressBar, final LinearLayout progressContainer, final TextView messageText, final RelativeLayout progressLayout) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.progressLayout = progressLayout;
        // Only the first ProgressBar argument is kept. whiteProgressBar and progressContainer are
        // accepted but not stored, so the order in which subclasses pass the bars decides which
        // one is exposed.
        this.progressBar = progressBar;
    }
}
