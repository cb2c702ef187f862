/*
 * Pairs an appointment cursor with a header cursor in final fields so both query results travel as
 * one value; neither is null-checked.
 */
package app.db.migrations;

import android.database.Cursor;

public final class CursorPair {
	public final Cursor appointmentCursor;
	public final Cursor headerCursor;

	public final Cursor getAppointmentCursor() {
		return this.appointmentCursor;
	}

	public final Cursor getHeaderCursor() {
		return this.headerCursor;
	}

	public CursorPair( Cursor appointmentCursor, Cursor headerCursor ) {
		this.appointmentCursor = appointmentCursor;
		this.headerCursor = headerCursor;
	}
}
