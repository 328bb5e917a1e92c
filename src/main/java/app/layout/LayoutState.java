/*
 * Holds mutable layout bookkeeping as public fields that other code sets directly, plus a type
 * code fixed at construction. Only toString looks at that code: type 0 prints every int field
 * except type in a fixed format, and any other code falls back to Object's default text.
 */
package app.layout;

public final class LayoutState {

    public int available;
    public int flexLinePosition;

    public int offset;

    public int scrollingOffset;
    public int lastScrollDelta;
    public int itemDirection;
    public int layoutDirection;
    public final int type;

    @Override
    public String toString() {
        switch (this.type){
            case 0:
                StringBuilder s = new StringBuilder("LayoutState{");
                s.append("mAvailable=");
                s.append(this.available);
                s.append(", mFlexLinePosition=");
                s.append(this.flexLinePosition);
                s.append(", mPosition=");
                s.append(this.position);
                s.append(", mOffset=");
                s.append(this.offset);
                s.append(", mScrollingOffset=");
                s.append(this.scrollingOffset);
                s.append(", mLastScrollDelta=");
                s.append(this.lastScrollDelta);
                s.append(", mItemDirection=");
                s.append(this.itemDirection);
                s.append(", mLayoutDirection=");
                s.append(this.layoutDirection);
                s.append("}");
                return s.toString();
            default:
                return super.toString();
        }
    }
    /**
     * Declared after toString but still printed by it, since field order in a class doesn't affect
     * access. isPending and isActive are never part of the printed text.
     */
    public int position;
    public boolean isPending;
    public boolean isActive;

    public LayoutState(int i) {
        this.type = i;
    }

}
