/*
 * Click listener that passes the held channel and x0.o.a to p1 on each click. Kinds 0, 1 and 2
 * behave alike, and any other kind throws a NullPointerException on click.
 */
package unnamed;

import android.view.View;

public final class ResumeOnClick implements View.OnClickListener {
  public final int kind;

  public final Object channel;

  public ResumeOnClick(int paramInt, Object paramObject) {
    this.kind = paramInt;
    this.channel = paramObject;
  }

  @Override
  public final void onClick(View paramView) {
    x0.o unit = x0.o.a;
    int kind = this.kind;
    if (kind != 0) {
      if (kind != 1) {
        if (kind != 2)
          throw null;
        x0.y.a0.b.x2.l.i2.c.p1((y0.a.z2.z) this.channel, unit);
        return;
      }
      x0.y.a0.b.x2.l.i2.c.p1((y0.a.z2.z) this.channel, unit);
      return;
    }
    x0.y.a0.b.x2.l.i2.c.p1((y0.a.z2.z) this.channel, unit);
  }
}
