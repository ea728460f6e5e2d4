/*
 * Ties a saved-state owner to one d_2 registry, which it creates itself and exposes. Restoring
 * from a bundle is allowed only while the owner's lifecycle is still INITIALIZED. In that case it
 * first adds a Recreator observer, then passes the lifecycle and bundle to the registry. Saving
 * simply forwards the bundle.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle$State;
import androidx.lifecycle.i;

public final class e_2 {
    private final f_2 a;
    private final d_2 b;

    public static e_2 a(f_2 savedStateOwner) {
        return new e_2(savedStateOwner);
    }

    private e_2(f_2 savedStateOwner) {
        this.a = savedStateOwner;
        this.b = new d_2();
    }

    public d_2 a() {
        return this.b;
    }

    public void a(Bundle bundle) {
        i lifecycle = this.a.a();
        if (lifecycle.a() == Lifecycle$State.INITIALIZED) {
            lifecycle.a(new Recreator(this.a));
            this.b.a(lifecycle, bundle);
            return;
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    public void b(Bundle bundle) {
        this.b.a(bundle);
    }
}
