/*
 * Holds an anchor position and offset and writes them to a Parcel. MultiTypeParcelCreator code 1
 * restores them by reading the two ints back in the same order.
 */
package app.layout;

import android.os.Parcel;
import android.os.Parcelable;

public final class AnchorSavedState implements Parcelable {

    public static final Parcelable.Creator<AnchorSavedState> CREATOR = new MultiTypeParcelCreator(1);

    public int anchorPosition;
    public int anchorOffset;

    public AnchorSavedState() {

    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.anchorPosition);
        out.writeInt(this.anchorOffset);
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("SavedState{");
        s.append("mAnchorPosition=");
        s.append(this.anchorPosition);
        s.append(", mAnchorOffset=");
        s.append(this.anchorOffset);
        s.append("}");
        return s.toString();
    }
}
