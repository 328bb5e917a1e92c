/*
 * Two-argument search of a CharSequence from a start index that yields a pair of (index, length)
 * for the earliest delimiter match, or null when there is none. Kind 0 treats delimiters as a char
 * array and always reports length 1. Kind 1 treats delimiters as a list of strings and reports the
 * length of the matched string. ignoreCase is passed to every comparison.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class IndexOfAnyFinder extends x0.u.c.n implements x0.u.b.a {
  public final int kind;

  public final Object delimiters;

  public final boolean ignoreCase;

  public IndexOfAnyFinder(int paramInt, Object paramObject, boolean paramBoolean) {
    super(2);
    this.kind = paramInt;
    this.delimiters = paramObject;
    this.ignoreCase = paramBoolean;
  }

  @Override
  public final Object invoke(Object paramObject1, Object paramObject2) {
    int kind = this.kind;
    x0.g result = null;
    if (kind != 0) {
      if (kind != 1)
        throw null;
      CharSequence sequence = (CharSequence) paramObject1;
      int startIndex = ((Number) paramObject2).intValue();
      x0.u.c.l.e(sequence, "$receiver");
      List strings = (List) this.delimiters;
      boolean ignoreCase = this.ignoreCase;
      x0.g match;
      search: {
        // A single case-sensitive delimiter skips the per-position loop and searches with
        // x0.a0.l.p directly from startIndex.
        if (!ignoreCase && strings.size() == 1) {
          String string = (String) x0.q.k.V(strings);
          int index = x0.a0.l.p(sequence, string, startIndex, false, 4);
          if (index >= 0) {
            Integer integer = index;
            match = new x0.g<>(integer, string);
          } else {
            match = null;
          }
        } else {
          // A negative start is clamped to 0 before the positions are walked; the single-delimiter
          // path above passes it through unclamped.
          if (startIndex < 0)
            startIndex = 0;
          x0.x.e range = new x0.x.g(startIndex, sequence.length());
          // Strings and other CharSequences differ only in the region test used, x0.a0.l.y versus
          // x0.a0.l.z; the loops are otherwise the same.
          if (sequence instanceof String) {
            int last = range.h;
            int step = range.i;
            // If the start already lies past the end of the range, no position is tried and the
            // result is null.
            if (step >= 0 ? startIndex <= last : startIndex >= last) {
              while (true) {
                // At each position the delimiters are tried in list order and the first match
                // wins. So with ["ab", "a"] on "xab" from 0 the result is (1, 2), while with ["a",
                // "ab"] it is (1, 1).
                Iterator iterator = strings.iterator();
                Object candidate;
                String string;
                do {
                  if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                  }
                  candidate = iterator.next();
                  string = (String) candidate;
                } while (!x0.a0.l.y(string, 0, (String) sequence, startIndex, string.length(), ignoreCase));
                String found = (String) candidate;
                if (found != null) {
                  Integer integer = startIndex;
                  match = new x0.g<>(integer, found);
                  break search;
                }
                // The walk stops after testing the last position of the range, so an empty list,
                // or no match anywhere, gives null.
                if (startIndex == last)
                  break;
                startIndex += step;
              }
              match = null;
            } else {
              match = null;
            }
          } else {
            int last = range.h;
            int step = range.i;
            if (step >= 0 ? startIndex <= last : startIndex >= last) {
              while (true) {
                Iterator iterator = strings.iterator();
                Object candidate;
                String string;
                do {
                  if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                  }
                  candidate = iterator.next();
                  string = (String) candidate;
                } while (!x0.a0.l.z(string, 0, sequence, startIndex, string.length(), ignoreCase));
                String found = (String) candidate;
                if (found != null) {
                  Integer integer = startIndex;
                  match = new x0.g<>(integer, found);
                  break search;
                }
                if (startIndex == last)
                  break;
                startIndex += step;
              }
              match = null;
            } else {
              match = null;
            }
          }
        }
      }
      // turns (index, matched string) into (index, length of the match)
      if (match != null) {
        Object index = match.g;
        Integer length = ((String) match.h).length();
        result = new x0.g<>(index, length);
      }
      return result;
    }
    CharSequence sequence = (CharSequence) paramObject1;
    int startIndex = ((Number) paramObject2).intValue();
    x0.u.c.l.e(sequence, "$receiver");
    // Kind 0 takes its index from x0.a0.l.q, and a negative result means no match.
    int index = x0.a0.l.q(sequence, (char[]) this.delimiters, startIndex, this.ignoreCase);
    if (index >= 0) {
      Integer integer = index;
      Integer length = 1;
      result = new x0.g<>(integer, length);
    }
    return result;
  }
}
