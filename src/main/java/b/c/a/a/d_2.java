package b.c.a.a;

import androidx.annotation.NonNull;

/**
 * Callback with two methods: a receives a non-null g_2, and b takes no arguments.
 */
public interface d_2 {

    void a(@NonNull g_2 billingResult);

    void b();
}
