/*
 * Serves as one Parcelable.Creator for many unrelated types, chosen by the integer passed to the
 * constructor. Each instance is fixed to one code, as AnchorSavedState.CREATOR is with 1, and
 * newArray and createFromParcel switch on that same code, so a case number must name the same type
 * in both switches. createFromParcel reads values strictly in the order the matching writer
 * produced them, since a Parcel carries no field names; several cases instead hand the Parcel to a
 * constructor. Codes 0 to 27 have their own cases, and every other value, negatives included,
 * falls to the default type.
 */
package app.layout;

import viewstate.IntSavedState;
import widgetstate.OptionalIntSavedState;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.i_2;
import androidx.appcompat.widget.Y_2;
import androidx.fragment.app.U_2;
import androidx.fragment.app.Z_2;
import androidx.fragment.app.d0_2;
import androidx.recyclerview.widget.H;
import androidx.recyclerview.widget.x0_2;
import androidx.recyclerview.widget.y0_2;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.material.datepicker.n_2;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.LatLngBoundsZoom;
import com.mapbox.mapboxsdk.geometry.LatLngQuad;
import com.mapbox.mapboxsdk.geometry.ProjectedMeters;
import com.mapbox.mapboxsdk.maps.K_2;
import com.mapbox.mapboxsdk.offline.CacheAreaDefinition;

import java.util.ArrayList;

public final class MultiTypeParcelCreator implements Parcelable.Creator {

    // selects which Parcelable type this creator builds
    public final int type;

    public MultiTypeParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Returns an array whose element type matches what createFromParcel builds for the same code;
     * Parcel calls it when reading a typed array. A size of 0 gives an empty array, and a negative
     * size throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new FlexLayoutParams[size];
            case 1:
                return new AnchorSavedState[size];
            case 2:
                return new IntSavedState[size];

            case 3:
                return new androidx.activity.result.a_2[size];
            case 4:
                return new i_2[size];
            case 5:
                return new androidx.appcompat.widget.l_2[size];

            case 6:
                return new Y_2[size];
            case 7:
                return new androidx.fragment.app.b_2[size];
            case 8:
                return new androidx.fragment.app.c_2[size];
            case 9:

                return new U_2[size];
            case 10:
                return new Z_2[size];
            case 11:
                return new d0_2[size];
            case 12:
                return new H[size];
            case 13:
                return new x0_2[size];
            case 14:
                return new y0_2[size];
            case 15:
                return new BinderWrapper[size];
            case 16:
                return new com.google.android.material.datepicker.b_2[size];
            case 17:
                return new com.google.android.material.datepicker.c_2[size];

            case 18:
                return new n_2[size];
            case 19:
                return new K_2[size];
            case 20:
                return new CameraPosition[size];
            case 21:
                return new ParcelImpl[size];
            case 22:
                return new LatLng[size];
            case 23:
                return new LatLngBounds[size];
            case 24:
                return new LatLngBoundsZoom[size];
            case 25:
                return new LatLngQuad[size];
            case 26:
                return new ProjectedMeters[size];

            case 27:
                return new OptionalIntSavedState[size];

            // Any code outside 0 to 27 lands here, matching the default branch of
            // createFromParcel.
            default:
                return new CacheAreaDefinition[size];
        }
    }

    /**
     * Builds one object for the selected code by consuming its values from the Parcel's current
     * position, so the next read starts right after them. If the count or order differs from the
     * writer's, every later value is shifted.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel in) {
        switch (this.type) {
            case 0: {
                // -2 is WRAP_CONTENT; defaults are set before the parcelled values are read
                FlexLayoutParams params = new FlexLayoutParams(-2, -2);
                params.flexGrow = 0.0f;
                params.flexShrink = 1.0f;
                params.alignSelf = -1;
                params.flexBasisPercent = -1.0f;
                params.maxWidth = 16777215;
                params.maxHeight = 16777215;
                // The reads follow the writer's order: four flex values, then the four min and max
                // sizes, then a byte where any nonzero value sets wrapBefore, then the margins
                // bottom, left, right, top, and finally height before width.
                params.flexGrow = in.readFloat();
                params.flexShrink = in.readFloat();
                params.alignSelf = in.readInt();
                params.flexBasisPercent = in.readFloat();
                params.minWidth = in.readInt();
                params.minHeight = in.readInt();
                params.maxWidth = in.readInt();
                params.maxHeight = in.readInt();
                params.wrapBefore = in.readByte() != 0;
                params.bottomMargin = in.readInt();
                params.leftMargin = in.readInt();
                params.rightMargin = in.readInt();
                params.topMargin = in.readInt();
                params.height = in.readInt();
                params.width = in.readInt();
                return params;
            }
            case 1: {
                AnchorSavedState anchorState = new AnchorSavedState();
                anchorState.anchorPosition = in.readInt();
                anchorState.anchorOffset = in.readInt();
                return anchorState;
            }
            case 2: {
                // value is read only after the constructor has been handed the Parcel, so it comes
                // from the int that follows anything that constructor takes.
                IntSavedState intState = new IntSavedState(in);
                intState.value = in.readInt();
                return intState;
            }

            case 3:
                // For codes 3, 4, 7, 8, 11, 21 and 22, nothing is read here before the Parcel goes
                // to the constructor.
                return new androidx.activity.result.a_2(in);
            case 4:
                return new i_2(in);
            case 5: {
                androidx.appcompat.widget.l_2 widgetState = new androidx.appcompat.widget.l_2();
                widgetState.f = in.readInt();
                return widgetState;
            }

            case 6: {
                Y_2 toggleState = new Y_2(in);
                // The writer must have put a byte here, not an int; any nonzero byte gives true.
                toggleState.f = in.readByte() != 0;
                return toggleState;
            }
            case 7:
                return new androidx.fragment.app.b_2(in);
            case 8:
                return new androidx.fragment.app.c_2(in);
            case 9: {
                U_2 info = new U_2();
                // The string is read before the int; swapping these two reads would misinterpret
                // the bytes.
                info.f = in.readString();
                info.g = in.readInt();
                return info;
            }
            case 10: {
                Z_2 managerState = new Z_2();
                // j, k and l get starting values here that the reads below replace.
                managerState.j = null;
                managerState.k = new ArrayList<>();
                managerState.l = new ArrayList<>();
                // createStringArrayList and the typed-array reads return null when the writer
                // marked the list or array as null, so these fields can end up null.
                managerState.f = in.createStringArrayList();
                managerState.g = in.createStringArrayList();
                // Each element is rebuilt by its type's CREATOR, which must consume exactly what
                // its writer produced, or the int and lists after it are misread.
                managerState.h = in.createTypedArray(androidx.fragment.app.b_2.CREATOR);
                managerState.i = in.readInt();
                managerState.j = in.readString();
                managerState.k = in.createStringArrayList();
                managerState.l = in.createTypedArrayList(androidx.fragment.app.c_2.CREATOR);
                managerState.m = in.createTypedArrayList(U_2.CREATOR);
                return managerState;
            }
            case 11:
                return new d0_2(in);
            case 12: {
                H recyclerState = new H();
                recyclerState.f = in.readInt();
                recyclerState.g = in.readInt();
                // Booleans in this case arrive as ints, and only the value 1 gives true; 0, 2 or
                // -1 all give false. This differs from the nonzero-byte test used in other cases.
                recyclerState.h = in.readInt() == 1;
                return recyclerState;
            }
            case 13: {
                x0_2 item = new x0_2();
                item.f = in.readInt();
                item.g = in.readInt();
                item.i = in.readInt() == 1;
                // The count is written separately from the array. readIntArray then reads the
                // array's own length prefix and requires it to equal the allocated size, so a
                // count of 3 must be followed by a prefix of 3 and three ints. With a count of 0
                // or less, no array is read and h is not assigned.
                int count = in.readInt();
                if (count > 0) {
                    item.h = new int[count];
                    in.readIntArray(item.h);
                }
                return item;
            }
            case 14: {
                y0_2 spanState = new y0_2();
                spanState.f = in.readInt();
                spanState.g = in.readInt();
                int firstCount = in.readInt();
                // h and j record the raw counts even when they are 0 or negative, while i and k
                // are only allocated and filled for positive counts.
                spanState.h = firstCount;
                if (firstCount > 0) {
                    spanState.i = new int[firstCount];
                    in.readIntArray(spanState.i);
                }
                int secondCount = in.readInt();
                spanState.j = secondCount;
                if (secondCount > 0) {
                    spanState.k = new int[secondCount];
                    in.readIntArray(spanState.k);
                }
                // These three flags use the same int-equals-1 test as the flag above.
                spanState.m = in.readInt() == 1;
                spanState.n = in.readInt() == 1;
                spanState.o = in.readInt() == 1;
                // The list comes last and is read with x0_2's class loader so that its elements
                // can be rebuilt as that type.
                spanState.l = in.readArrayList(x0_2.class.getClassLoader());
                return spanState;
            }
            case 15: {
                BinderWrapper wrapper = new BinderWrapper();
                // The writer must have used writeStrongBinder at this position for this read to
                // line up.
                wrapper.f = in.readStrongBinder();
                return wrapper;
            }
            case 16: {
                n_2 start = (n_2) in.readParcelable(n_2.class.getClassLoader());
                n_2 end = (n_2) in.readParcelable(n_2.class.getClassLoader());
                n_2 openAt = (n_2) in.readParcelable(n_2.class.getClassLoader());
                com.google.android.material.datepicker.c_2 validator = (com.google.android.material.datepicker.c_2) in.readParcelable(
                        com.google.android.material.datepicker.c_2.class.getClassLoader());
                // The read order is start, end, openAt, validator, then the int, but the
                // constructor takes validator before openAt; the Parcel order is set by the
                // writer, not by the constructor signature.
                int firstDayOfWeek = in.readInt();
                com.google.android.material.datepicker.b_2 constraints = new com.google.android.material.datepicker.b_2(start, end,
                        validator, openAt, firstDayOfWeek);
                return constraints;
            }
            case 17:
                // A single long is all that is read for this code.
                return new com.google.android.material.datepicker.c_2(in.readLong());
            case 18: {
                // Java evaluates arguments left to right, so the first int read becomes the first
                // argument of b.
                n_2 month = n_2.b(in.readInt(), in.readInt());
                return month;
            }

            case 19: {
                K_2 options = new K_2();
                // Every field given a value here is read again further down, so these values hold
                // only until those reads run.
                options.h = true;
                options.i = true;
                options.j = 8388661;
                options.n = true;
                options.o = 8388691;
                options.q = -1;
                options.r = true;
                options.s = 8388691;
                options.u = 0.0;
                options.v = 25.5;
                options.w = 0.0;
                options.x = 60.0;
                options.y = true;
                options.z = true;
                options.A = true;
                options.B = true;
                options.C = true;
                options.D = true;
                options.E = true;
                options.F = true;
                options.G = 4;
                options.H = false;
                options.I = true;
                com.mapbox.mapboxsdk.maps.h_2 glyphsMode = com.mapbox.mapboxsdk.maps.h_2.IDEOGRAPHS_RASTERIZED_LOCALLY;
                options.L = glyphsMode;
                options.R = true;
                // From here the reads must match the writer exactly. i is read after k, and q
                // after t, so the order does not follow the field letters.
                options.f = (CameraPosition) in.readParcelable(CameraPosition.class.getClassLoader());
                options.g = in.readByte() != 0;
                options.h = in.readByte() != 0;
                options.j = in.readInt();
                options.k = in.createIntArray();
                options.i = in.readByte() != 0;
                // A null result leaves m unassigned; otherwise the bitmap is wrapped in a
                // BitmapDrawable.
                Bitmap bitmap = (Bitmap) in.readParcelable(K_2.class.getClassLoader());
                if (bitmap != null) {
                    options.m = new BitmapDrawable(bitmap);
                }
                options.l = in.readInt();
                options.n = in.readByte() != 0;
                options.o = in.readInt();
                options.p = in.createIntArray();
                options.r = in.readByte() != 0;
                options.s = in.readInt();
                options.t = in.createIntArray();
                options.q = in.readInt();
                options.u = in.readDouble();
                options.v = in.readDouble();
                options.w = in.readDouble();
                options.x = in.readDouble();
                options.y = in.readByte() != 0;
                options.z = in.readByte() != 0;
                options.A = in.readByte() != 0;
                options.B = in.readByte() != 0;
                options.C = in.readByte() != 0;
                options.D = in.readByte() != 0;
                options.E = in.readByte() != 0;
                options.M = in.readString();
                options.N = in.readByte() != 0;
                options.O = in.readByte() != 0;
                options.F = in.readByte() != 0;
                options.G = in.readInt();
                options.H = in.readByte() != 0;
                options.I = in.readByte() != 0;
                options.J = in.readString();
                // 1 keeps the ideographs default, 2 means all glyphs, anything else none
                int modeValue = in.readInt();
                // Mode 1 works because glyphsMode still holds the value assigned before the reads,
                // and L is assigned again after this test. For example, 0 or 3 reach the inner
                // branch.
                if (modeValue != 1) {
                    if (modeValue != 2) {
                        glyphsMode = com.mapbox.mapboxsdk.maps.h_2.NO_GLYPHS_RASTERIZED_LOCALLY;
                    } else {
                        glyphsMode = com.mapbox.mapboxsdk.maps.h_2.ALL_GLYPHS_RASTERIZED_LOCALLY;
                    }
                }
                options.L = glyphsMode;
                options.K = in.createStringArray();
                options.Q = in.readFloat();
                options.P = in.readInt();
                options.R = in.readByte() != 0;
                return options;
            }
            case 20: {
                // Bearing is read first although it is the constructor's fourth argument, and zoom
                // is read before tilt although the constructor takes tilt first.
                double bearing = in.readDouble();
                LatLng target = (LatLng) in.readParcelable(LatLng.class.getClassLoader());
                double zoom = in.readDouble();
                double tilt = in.readDouble();
                // Padding is stored as a count followed by that many separate doubles, not as a
                // length-prefixed array. A count of 4 reads four doubles, while 0 or a negative
                // count leaves padding null and reads nothing more.
                int paddingCount = in.readInt();
                double[] padding;
                if (paddingCount > 0) {
                    padding = new double[paddingCount];
                    for (int index = 0; index < paddingCount; index++) {
                        padding[index] = in.readDouble();
                    }
                } else {
                    padding = null;
                }
                CameraPosition cameraPosition = new CameraPosition(target, tilt, zoom, bearing, padding);
                return cameraPosition;
            }
            case 21: {
                ParcelImpl parcelImpl = new ParcelImpl(in);
                return parcelImpl;
            }
            case 22: {
                LatLng latLng = new LatLng(in);
                return latLng;
            }
            case 23: {
                // The four edges are read north, south, east, west and passed to the constructor
                // in that same order.
                double latNorth = in.readDouble();
                double latSouth = in.readDouble();
                double lonEast = in.readDouble();
                double lonWest = in.readDouble();
                LatLngBounds latLngBounds = new LatLngBounds(latNorth, latSouth, lonEast, lonWest);
                return latLngBounds;
            }
            case 24: {
                double bounds_latNorth = in.readDouble();
                double bounds_latSouth = in.readDouble();
                double bounds_lonEast = in.readDouble();
                double bounds_lonWest = in.readDouble();
                // Zoom follows the four edges, and the edges go through LatLngBounds.a rather than
                // the constructor used for code 23.
                double bounds_zoom = in.readDouble();
                LatLngBoundsZoom latLngBoundsZoom = new LatLngBoundsZoom(LatLngBounds.a(bounds_latNorth, bounds_latSouth, bounds_lonEast, bounds_lonWest), bounds_zoom);
                return latLngBoundsZoom;
            }
            case 25: {
                // All four corners are built from the same Parcel one after another, so these
                // constructions must run in the writer's order: bottom-left, bottom-right,
                // top-right, top-left.
                LatLng latLngBottomLeft = new LatLng(in);
                LatLng latLngBottomRight = new LatLng(in);
                LatLng latLngTopRight = new LatLng(in);
                LatLng latLngTopLeft = new LatLng(in);
                LatLngQuad latLngQuad = new LatLngQuad(latLngBottomLeft, latLngBottomRight, latLngTopRight, latLngTopLeft);
                return latLngQuad;
            }
            case 26: {
                ProjectedMeters projectedMeters = new ProjectedMeters();
                // f is read before g, in the writer's order.
                projectedMeters.f = in.readDouble();
                projectedMeters.g = in.readDouble();
                return projectedMeters;
            }

            case 27: {
                OptionalIntSavedState optionalState = new OptionalIntSavedState(in);
                // readValue reads a type tag before the value, so a null written by writeValue
                // comes back as null and value can be null. A non-Integer value in that slot makes
                // the cast throw ClassCastException.
                optionalState.value = (Integer) in.readValue(OptionalIntSavedState.class.getClassLoader());
                return optionalState;
            }

            default:
                // This branch is reached for every code outside 0 to 27, and nothing is read here
                // before the constructor call.
                return new CacheAreaDefinition(in);
        }
    }
}
