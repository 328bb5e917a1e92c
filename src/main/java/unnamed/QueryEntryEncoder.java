/*
 * Turns a name/value pair into text. Kind 0 formats a header-style line, turning ("Host", "x")
 * into "Host: x\n". Kind 1 builds a query entry "name=value" with both parts encoded.
 */
package unnamed;

import java.nio.charset.CharsetEncoder;

import kotlin.jvm.functions.Function1;

public final class QueryEntryEncoder extends x0.u.c.n implements Function1 {
  public static final QueryEntryEncoder IGNORED_PAIR = new QueryEntryEncoder(0);

  public static final QueryEntryEncoder IGNORED_PAIR_COPY = new QueryEntryEncoder(1);

  public final int kind;

  public QueryEntryEncoder(int paramInt) {
    super(1);
    this.kind = paramInt;
  }

  @Override
  public final Object invoke(Object paramObject) {
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      x0.g pair = (x0.g) paramObject;
      x0.u.c.l.e(pair, "it");
      // The name always goes through w0.a.b.d.f, and a null value leaves just that encoded name
      // with no '='.
      String str = w0.a.b.d.f((String) pair.g, true);
      Object value = pair.h;
      if (value != null) {
        String valueString = String.valueOf(value);
        x0.u.c.l.e(valueString, "$this$encodeURLParameterValue");
        StringBuilder stringBuilder = new StringBuilder();
        // The value is stringified and encoded to UTF-8 bytes, and each byte is appended by
        // FormEncodeAppender kind 0, so a space in the value becomes '+'.
        CharsetEncoder encoder = x0.a0.a.a.newEncoder();
        x0.u.c.l.d(encoder, "Charsets.UTF_8.newEncoder()");
        w0.a.b.d.h(v0.e.b.f.O0(encoder, valueString, 0, 0, 6), new FormEncodeAppender(0, stringBuilder));
        String encoded = stringBuilder.toString();
        x0.u.c.l.d(encoded, "StringBuilder().apply(builderAction).toString()");
        str = str + "=" + encoded;
      }
      return str;
    }
    x0.g pair = (x0.g) paramObject;
    x0.u.c.l.e(pair, "<name for destructuring parameter 0>");
    return (String) pair.g + ": " + (String) pair.h + "\n";
  }
}
