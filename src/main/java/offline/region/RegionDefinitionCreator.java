/*
 * Parcelable creator that rebuilds Mapbox offline region definitions from a parcel. It picks the
 * definition class from the type fixed at construction.
 */
package offline.region;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.offline.OfflineGeometryRegionDefinition;
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition;

public final class RegionDefinitionCreator implements Parcelable.Creator {
    public final int type;

    public RegionDefinitionCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Type 0 yields a tile pyramid definition, and any other value, negatives included, yields
        // a geometry definition.
        switch (type) {
            case 0:
                return new OfflineTilePyramidRegionDefinition(parcel);
            default:
                return new OfflineGeometryRegionDefinition(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The array class follows the same type rule as createFromParcel, so both methods agree
        // for a given creator.
        switch (type) {
            case 0:
                return new OfflineTilePyramidRegionDefinition[size];
            default:
                return new OfflineGeometryRegionDefinition[size];
        }
    }
}
