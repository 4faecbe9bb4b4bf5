/*
 * Declares an abstract contract whose methods report through listeners, except c, which must run
 * on the UI thread and returns a g_2 directly; the others are annotated as callable from any
 * thread.
 */
package b.c.a.a;

import android.app.Activity;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import app.ads.manager.BillingSetupListener;

public abstract class b_2 {

    @AnyThread
    public abstract void a(@NonNull a listener, @NonNull BillingSetupListener setupListener);

    @UiThread
    @NonNull
    public abstract g_2 c(@NonNull Activity activity, @NonNull e_2 params);

    @AnyThread
    public abstract void d(@NonNull String skuType, @NonNull j_2 listener);

    @AnyThread
    public abstract void e(@NonNull l params, @NonNull m listener);

    @AnyThread
    public abstract void b();
}
