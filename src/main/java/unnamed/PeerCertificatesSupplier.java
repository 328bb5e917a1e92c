/*
 * Supplies a certificate list as a no-argument Kotlin function. Kind 0 returns the captured list
 * as-is, kind 1 calls a wrapped Function0, and other kinds throw NullPointerException.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PeerCertificatesSupplier extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public PeerCertificatesSupplier(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                Function0 function0 = (Function0) this.target;
                try {
                    // A result that is not a List throws ClassCastException here. That exception
                    // is rethrown below, because it is not an SSLPeerUnverifiedException.
                    return (List) function0.invoke();
                } catch (Exception e) {
                    // An unverified peer yields an empty list; anything else is rethrown
                    if (e instanceof SSLPeerUnverifiedException) {
                        return EmptyList.INSTANCE;
                    }
                    throw e;
                }
            }
            throw null;
        }
        return (List) this.target;
    }
}
