package app.db.migrations;

import android.database.Cursor;
import android.util.SparseArray;

import java.util.Date;
import java.util.Iterator;

public final class DateHeaderIterator implements Iterator<Date>, va.a_2 {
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
		// A null cursor leaves no headers and totalCount 0.
		if ( headerCursor != null ) {
			try {
				if ( headerCursor.moveToFirst() ) {
					do {
						long startTime =
							headerCursor.getLong( headerCursor.getColumnIndex( "start_time" ) );
						int eventCountLong =
							headerCursor.getInt( headerCursor.getColumnIndex( "group_count" ) );
						Date headerDate = ge.a_2.b( new Date( startTime ), 12 );
						// Each header sits at the running row position and takes one slot itself;
						// group counts 3 then 2 put headers at 0 and 4, with a total of 7.
						this.dateHeaders.put( this.totalCount, headerDate );
						this.totalCount += eventCountLong + 1;
					} while ( headerCursor.moveToNext() );

					headerCursor.close();
				}
			} catch ( Throwable error ) {
				try {
					throw error;
				} finally {
					ra.b_2.a( headerCursor, error );
				}
			}

			ra.b_2.a( headerCursor, null );
		}
	}

	public Date next() {
		SparseArray<Date> headers = this.dateHeaders;
		int index = this.currentIndex;
		// valueAt counts headers in key order, not list row positions.
		Object header = headers.valueAt( index + 1 );
		return ( Date ) header;
	}

	public boolean hasNext() {
		return this.dateHeaders.size() > this.currentIndex + 1;
	}

	public void remove() {
		this.dateHeaders.removeAt( this.currentIndex );
	}
}
