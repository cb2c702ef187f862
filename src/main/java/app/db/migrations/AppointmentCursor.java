/*
 * Wraps an appointment query cursor together with its date headers, and turns the row at a given
 * position into an AppointmentSummary. getAppointmentAt moves the cursor to the requested position
 * and hands it to buildAppointment, which reads each column of the current row through readString,
 * readBoolean or direct getLong/getInt calls. The position is moved on the cursor itself, so any
 * other reader of the same cursor sees the new position after a call.
 */
package app.db.migrations;

import android.database.Cursor;

import app.data.dao.AppointmentSummary;

public final class AppointmentCursor {
	public final Cursor cursor;
	public final DateHeaderIterator headers;

	public AppointmentCursor( Cursor cursor, DateHeaderIterator headers ) {
		this.cursor = cursor;
		this.headers = headers;
	}

	/**
	 * Returns null when there is no cursor or when moveToPosition fails because the index is
	 * before the first row or past the last, e.g. index 5 on a 5-row cursor.
	 */
	public final AppointmentSummary getAppointmentAt( int totalIndex ) {
		Cursor cur = getCursor();
		return ( Boolean.valueOf( cur != null && cur.moveToPosition( totalIndex ) ) ) ? buildAppointment( cur ) : null;
	}

	public final Cursor getCursor() {
		return this.cursor;
	}

	public final DateHeaderIterator getHeaders() {
		return headers;
	}

	/**
	 * Gives a tri-state flag: null for SQL NULL, otherwise true only for a positive integer, so 1
	 * gives true and 0 gives false.
	 */
	public final Boolean readBoolean( Cursor cursor, String column ) {
		int index = cursor.getColumnIndex( column );
		return ( cursor.isNull( index ) ) ? null : Boolean.valueOf( cursor.getInt( cursor.getColumnIndex( "creator" ) ) > 0 );
	}

	public final String readString( Cursor cursor, String column ) {
		int index = cursor.getColumnIndex( column );
		// A column missing from the projection gives index -1 and is treated like SQL NULL, so
		// optional text columns come back as null instead of throwing.
		return ( index < 0 || cursor.isNull( index ) ) ? null : cursor.getString( index );
	}

	/**
	 * Numeric columns are read without a null or presence check; only the text columns and the
	 * creator flag can come back as null.
	 */
	public final AppointmentSummary buildAppointment( Cursor cursor ) {
		return new AppointmentSummary(
			readString( cursor, "appointment_id" ),
			cursor.getLong( cursor.getColumnIndex( "start_time" ) ),
			cursor.getLong( cursor.getColumnIndex( "end_time" ) ),
			readString( cursor, "loc_name" ),
			readString( cursor, "status" ),
			readString( cursor, "attendee_first_name" ),
			readString( cursor, "attendee_last_name" ),
			readString( cursor, "company" ),
			cursor.getInt( cursor.getColumnIndex( "attendee_count" ) ),
			cursor.getInt( cursor.getColumnIndex( "attendee_pending_count" ) ),
			cursor.getInt( cursor.getColumnIndex( "attendee_declined_count" ) ),
			readString( cursor, "my_status" ),
			readString( cursor, "staff_first_name" ),
			readString( cursor, "staff_last_name" ),
			cursor.getInt( cursor.getColumnIndex( "staff_count" ) ),
			cursor.getInt( cursor.getColumnIndex( "pending_count" ) ),
			cursor.getInt( cursor.getColumnIndex( "staff_declined_count" ) ),
			readString( cursor, "name" ),
			readBoolean( cursor, "creator" ),
			readString( cursor, "host_first_name" ),
			readString( cursor, "host_last_name" ),
			readString( cursor, "host_company" )
		);
	}
}
