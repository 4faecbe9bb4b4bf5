package b.c.a.a;

/**
 * When run, calls the held m's a method with s.m and null.
 */
public final class d0 implements Runnable {

    public final m a;

    public d0(m a) {
        this.a = a;
    }

    @Override
    public final void run() {
        a.a(s.m, null);
    }
}
