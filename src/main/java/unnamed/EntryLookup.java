/*
 * Zero-argument lookups by key in the hashed map held in map. Kind 0 returns the value of the node
 * whose key equals key, and kind 1 removes that node and returns its value. Both return null when
 * the bucket is absent or holds no such node.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class EntryLookup extends x0.u.c.n implements Function0 {
  public final int kind;

  public final Object map;

  public final Object key;

  public EntryLookup(int paramInt, Object paramObject1, Object paramObject2) {
    super(0);
    this.kind = paramInt;
    this.map = paramObject1;
    this.key = paramObject2;
  }

  @Override
  public final Object invoke() {
    int kind = this.kind;
    Object result = null;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      // removes the node stored under key and returns its value
      w0.a.d.a0.g.q bucket = w0.a.d.a0.f.b((w0.a.d.a0.f) this.map, this.key);
      if (bucket != null) {
        Iterator iterator = bucket.iterator();
        w0.a.d.a0.g.f bucketIterator;
        w0.a.d.a0.g.l node;
        do {
          bucketIterator = (w0.a.d.a0.g.f) iterator;
          if (!bucketIterator.hasNext())
            return result;
          node = (w0.a.d.a0.g.l) bucketIterator.next();
        } while (!x0.u.c.l.a(node.i, this.key));
        result = node.getValue();
        w0.a.d.a0.f owner = (w0.a.d.a0.f) this.map;
        // Removal order: the map's counter is decremented, the node's stored holder has c()
        // called, and the node's delegated property is cleared to null. Only then is the node
        // unlinked through the bucket iterator.
        w0.a.d.a0.f.k.decrementAndGet(owner);
        x0.v.b delegate = node.g;
        x0.y.l[] properties = w0.a.d.a0.g.l.j;
        w0.a.d.a0.g.i nodeValue = (w0.a.d.a0.g.i) delegate.a(node, properties[0]);
        x0.u.c.l.c(nodeValue);
        nodeValue.c();
        node.g.b(node, properties[0], null);
        bucketIterator.remove();
      }
      return result;
    }
    // returns the value stored under key, or null
    w0.a.d.a0.g.q bucket = w0.a.d.a0.f.b((w0.a.d.a0.f) this.map, this.key);
    if (bucket != null) {
      Iterator iterator = bucket.iterator();
      Object candidate;
      do {
        w0.a.d.a0.g.f bucketIterator = (w0.a.d.a0.g.f) iterator;
        if (!bucketIterator.hasNext()) {
          candidate = null;
          break;
        }
        candidate = bucketIterator.next();
      } while (!x0.u.c.l.a(((w0.a.d.a0.g.l) candidate).i, this.key));
      w0.a.d.a0.g.l node = (w0.a.d.a0.g.l) candidate;
      if (node != null)
        result = node.getValue();
      return result;
    }
    return result;
  }
}
