/*
 * Rebuilds a ParcelableList from a parcel by walking its framed fields up to the end position
 * given by the object header. It keeps only field 1, read as a list of BlobBundle entries, and
 * skips every other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ItemListCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel( Parcel parcel )
    {
        int validateObjectHeader = ParcelReader.readHeader( parcel );
        ArrayList elements = null;
        // If field 1 appears twice the last one wins; if it never appears, the list passed on is
        // null.
        while ( parcel.dataPosition() < validateObjectHeader ) {
            int readHeader = ParcelReader.readFieldHeader( parcel );
            if ( ParcelReader.getFieldId( readHeader ) != 1 ) {
                ParcelReader.skipField( parcel, readHeader );
                continue;
            }
            elements = ParcelReader.readParcelableList( parcel, readHeader, BlobBundle.CREATOR );
        }
        ParcelReader.finishHeader( parcel, validateObjectHeader );
        return new ParcelableList( elements );
    }

    @Override
    public final Object[] newArray( int i )
    {
        return new ParcelableList[i];
    }
}
