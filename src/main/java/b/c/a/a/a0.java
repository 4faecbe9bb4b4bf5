package b.c.a.a;

import com.google.android.gms.internal.play_billing.zzb;

public final class a0 implements Runnable {
    public final c_2 a;
    public final g_2 b;

    public a0(c_2 a, g_2 b) {
        this.a = a;
        this.b = b;
    }

    // Hands the result to the registered purchases listener, or logs that none is set.
    @Override
    public final void run() {
        if (a.d.b.a != null) {
            a.d.b.a.a(b, null);
        } else {
            zzb.zzn("BillingClient", "No valid listener is set in BroadcastManager");
        }
    }
}
