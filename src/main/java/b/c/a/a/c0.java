package b.c.a.a;

import com.google.android.gms.internal.play_billing.zzu;

/**
 * When run, passes s.m and the value of zzu.zzh() to the held j_2's a method.
 */
public final class c0 implements Runnable {

    public final j_2 a;

    public c0(j_2 a) {
        this.a = a;
    }

    @Override
    public final void run() {
        a.a(s.m, zzu.zzh());
    }
}
