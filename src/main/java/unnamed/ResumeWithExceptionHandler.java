/*
 * Reacts to a completion cause as a one-argument Kotlin function returning Unit, with the reaction
 * chosen by kind. Kinds 0, 1 and 5 act only on a non-null cause: kind 0 calls c.F on an e target's
 * p, kind 1 cancels an r1 target, and kind 5 resumes a continuation. Kind 2 handles both null and
 * non-null. Kind 3 always calls r.d first. Kind 4 passes the cause, even null, to m.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import y0.a.a2;
import y0.a.r1;
import y0.a.u1;

public final class ResumeWithExceptionHandler extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ResumeWithExceptionHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Throwable cause = (Throwable) obj;
                if (cause != null) {
                    x0.y.a0.b.x2.l.i2.c.F(((w0.a.a.e) this.target).p, null, 1);
                }
                return unit;
            }
            case 1: {
                Throwable cause = (Throwable) obj;
                if (cause != null) {
                    ((r1) this.target).g(new CancellationException(cause.getMessage()));
                }
                return unit;
            }
            case 2: {
                Throwable cause = (Throwable) obj;
                if (cause != null) {
                    y0.a.v job = (y0.a.v) this.target;
                    // A non-null cause cancels the job through g, using an exception that c.b
                    // builds from the text Engine failed and the cause. A null cause calls l0
                    // instead.
                    CancellationException cancellation = x0.y.a0.b.x2.l.i2.c.b("Engine failed", cause);
                    ((a2) job).g(cancellation);
                } else {
                    ((u1) (y0.a.v) this.target).l0();
                }
                return unit;
            }
            case 3: {
                Throwable cause = (Throwable) obj;
                // d runs with null before the cause is checked, so it happens on every completion.
                // k then receives the cause only when it is non-null.
                w0.a.e.a.r.d((w0.a.e.a.r) this.target, null);
                if (cause != null) {
                    ((w0.a.e.a.r) this.target).k(cause);
                }
                return unit;
            }
            case 4: {
                Throwable cause = (Throwable) obj;
                ((w0.a.e.a.r) (w0.a.e.a.s) this.target).m(cause);
                return unit;
            }
            case 5: {
                Throwable cause = (Throwable) obj;
                // a_3 is resumed only for a non-null cause; a null cause leaves it unresumed by
                // this handler.
                if (cause != null) {
                    ((w0.a.e.a.l0.a.c) this.target).a_3.resumeWith(v0.e.b.f.C0(cause));
                }
                return unit;
            }
            default:
                // Kinds above 5 throw NullPointerException.
                throw null;
        }
    }
}
