/*
 * Zero-argument checks against the map held in map, each returning a Boolean and comparing values
 * with x0.u.c.l.a. Kind 0 asks whether any stored entry has a value equal to value. Kind 1 asks
 * whether value is a Map equal to it by contents.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class ContainsValueCheck extends x0.u.c.n implements Function0 {
  public final int kind;

  public final Object map;

  public final Object value;

  public ContainsValueCheck(int paramInt, Object paramObject1, Object paramObject2) {
    super(0);
    this.kind = paramInt;
    this.map = paramObject1;
    this.value = paramObject2;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    boolean result = false;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      // true when value is a map of the same size holding equal entries
      Object other = this.value;
      // A non-Map value or a size mismatch fails at once. Equal sizes, plus every entry of value
      // found in map with an equal value, gives true, so two empty maps compare true without
      // looping.
      if (other != null && other instanceof Map && ((Map) other).size() == ((w0.a.d.a0.f) this.map)._size) {
        Iterator iterator = ((Map) this.value).entrySet().iterator();
        Object entryKey;
        Object entryValue;
        do {
          if (!iterator.hasNext()) {
            result = true;
            break;
          }
          Map.Entry entry = (Map.Entry) iterator.next();
          entryKey = entry.getKey();
          entryValue = entry.getValue();
        } while (x0.u.c.l.a(((w0.a.d.a0.f) this.map).get(entryKey), entryValue));
      }
      return result;
    }
    // true when any stored node holds value
    Iterator iterator = ((w0.a.d.a0.f) this.map).c().iterator();
    buckets: while (true) {
      w0.a.d.a0.g.r bucketsIterator = (w0.a.d.a0.g.r) iterator;
      if (bucketsIterator.hasNext()) {
        w0.a.d.a0.g.q bucket = (w0.a.d.a0.g.q) bucketsIterator.next();
        if (bucket == null)
          continue;
        Iterator nodes = bucket.iterator();
        w0.a.d.a0.g.f nodeIterator;
        do {
          nodeIterator = (w0.a.d.a0.g.f) nodes;
          if (!nodeIterator.hasNext())
            continue buckets;
        } while (!x0.u.c.l.a(((w0.a.d.a0.g.l) nodeIterator.next()).getValue(), this.value));
        result = true;
      }
      return result;
    }
  }
}
