/*
 * Feeds (name, values) pairs to one of three sinks chosen by kind, as a two-argument Kotlin
 * function returning Unit. Kind 0 forwards every entry except Content-Length and Content-Type to a
 * wrapped Function2, with the values joined into one comma-separated string. Kind 1 hands the pair
 * to the g field of an l0 target. Kind 2 passes it to b on an x target. Each kind rejects a null
 * key or null values first.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HeaderEntryConsumer extends Lambda implements Function2 {
    public final int kind;
    public final Object target;

    public HeaderEntryConsumer(int i, Object obj) {
        super(2);
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                String key = (String) first;
                List values = (List) second;
                // checkNotNullParameter throws, naming the parameter, before the sink sees a null
                // key or null values.
                Intrinsics.checkNotNullParameter(key, "key");
                Intrinsics.checkNotNullParameter(values, "values");
                ((w0.a.b.l0) this.target).g.b(key, values);
                return unit;
            } else if (i == 2) {
                String name = (String) first;
                List values = (List) second;
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(values, "values");
                ((w0.a.d.x) this.target).b(name, values);
                return unit;
            } else {
                // Kinds above 2 throw NullPointerException.
                throw null;
            }
        } else {
            String key = (String) first;
            List values = (List) second;
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(values, "values");
            w0.a.b.v headers = w0.a.b.v.c;
            // The comparison uses equals, so it is exact and case-sensitive. A key written
            // content-length is therefore still forwarded.
            if (!Intrinsics.areEqual("Content-Length", key) && !Intrinsics.areEqual("Content-Type", key)) {
                // Passes the values joined with commas to the wrapped consumer
                ((Function2) this.target).invoke(key, x0.q.k.C(values, ",", null, null, 0, null, null, 62));
            }
            return unit;
        }
    }
}
