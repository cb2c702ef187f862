/*
 * Reads a header cursor whose rows each give a group's start_time and group_count, and maps each
 * header date to its position in a flat list where a header slot is followed by its group's rows.
 * Dates are truncated to the minute. The cursor is consumed and closed inside the constructor,
 * also when reading throws; iteration then walks the stored headers by index through currentIndex.
 */
package app.db.migrations;

import android.database.Cursor;
import android.util.SparseArray;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.markers.KMappedMarker;

import org.apache.commons.lang3.time.DateUtils;

public final class DateHeaderIterator implements Iterator<Date>, KMappedMarker {
	public final SparseArray<Date> dateHeaders = new SparseArray<>();
	public int totalCount = 0;
	public int currentIndex = 0;

	public final SparseArray<Date> getDateHeaders() {
		return this.dateHeaders;
	}

	public final int getTotalCount() {
		return this.totalCount;
	}

	public DateHeaderIterator( Cursor headerCursor ) {
		if ( headerCursor != null ) {
			try {
				if ( headerCursor.moveToFirst() ) {
					do {
						long startTime =
							headerCursor.getLong( headerCursor.getColumnIndex( "start_time" ) );
						int eventCountLong =
							headerCursor.getInt( headerCursor.getColumnIndex( "group_count" ) );
						Date headerDate = DateUtils.truncate( new Date( startTime ), Calendar.MINUTE );
						this.dateHeaders.put( this.totalCount, headerDate );
						// Each header takes one slot plus its rows: counts 3 then 2 put headers at
						// keys 0 and 4 and leave totalCount at 7.
						this.totalCount += eventCountLong + 1;
					} while ( headerCursor.moveToNext() );

					headerCursor.close();
				}
			} catch ( Throwable error ) {
				try {
					throw error;
				} finally {
					CloseableKt.closeFinally( headerCursor, error );
				}
			}

			CloseableKt.closeFinally( headerCursor, null );
		}
	}

	public Date next() {
		SparseArray<Date> headers = this.dateHeaders;
		int index = this.currentIndex;
		this.currentIndex = index + 1;
		Object header = headers.valueAt( this.currentIndex );
		return ( Date ) header;
	}

	public boolean hasNext() {
		return this.dateHeaders.size() > this.currentIndex + 1;
	}

	public void remove() {
		this.dateHeaders.removeAt( this.currentIndex );
	}
}
