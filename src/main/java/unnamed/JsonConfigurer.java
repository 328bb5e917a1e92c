/*
 * One-argument configuration block for a kotlinx.serialization JsonBuilder; both kinds apply
 * identical settings and return x0.o.a.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.json.JsonBuilder;

public final class JsonConfigurer extends x0.u.c.n implements Function1 {
  public static final JsonConfigurer JSON_CONFIG = new JsonConfigurer(0);

  public static final JsonConfigurer JSON_CONFIG_COPY = new JsonConfigurer(1);

  public final int kind;

  public JsonConfigurer(int paramInt) {
    super(1);
    this.kind = paramInt;
  }

  @Override
  public final Object invoke(Object paramObject) {
    x0.o unit = x0.o.a;
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      JsonBuilder builder = (JsonBuilder) paramObject;
      x0.u.c.l.e(builder, "$receiver");
      // Strict input, unknown keys rejected, NaN and infinite floats allowed, and polymorphic
      // values written with a class discriminator rather than as arrays.
      builder.setLenient(false);
      builder.setIgnoreUnknownKeys(false);
      builder.setAllowSpecialFloatingPointValues(true);
      builder.setUseArrayPolymorphism(false);
      return unit;
    }
    JsonBuilder builder = (JsonBuilder) paramObject;
    x0.u.c.l.e(builder, "$receiver");
    // Kept identical to kind 1, so either shared instance yields the same Json configuration.
    builder.setLenient(false);
    builder.setIgnoreUnknownKeys(false);
    builder.setAllowSpecialFloatingPointValues(true);
    builder.setUseArrayPolymorphism(false);
    return unit;
  }
}
