/*
 * Converts domain types to and from plain column values: enums to codes or labels, addresses and
 * attachment lists to strings through their codecs, and Dates to epoch milliseconds. Most methods
 * come in inverse pairs, and all but the EntryType pair pass null through as null. Lookups back to
 * an enum scan values() in declaration order and return the first match.
 */
package app.db.migrations;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import app.model2.BcsImageType;
import app.model2.EventType;

import address.Address;
import codec.AddressCodec;
import model.Attachment;
import codec.LiteratureRequestListCodec;

import com.zenlavo.zenrazo.backend.services.VeltazoDocumentType;
import com.zenlavo.zenrazo.backend.services.lead.EntryType;

public final class LeadConverters {

	public final EntryType entryTypeFromCode( int value ) {
		EntryType entryType = EntryType.fromCode( value );
		return entryType;
	}

	/**
	 * Reads the code field directly, so the argument must not be null.
	 */
	public final int getTypeCode( EntryType entryType ) {
		return entryType.code;
	}

	public final String encodeKind( Address address ) {
		return address != null ? AddressCodec.encode( address ) : null;
	}

	public final Address decodeKind( String value ) {
		return value != null ? AddressCodec.decode( value ) : null;
	}

	public final String getLabel( EventType type ) {
		return type != null ? type.getLabel() : null;
	}

	/**
	 * Inverse of getLabel: an unknown label or null gives null, and if two constants shared a
	 * label the first declared would win.
	 */
	public final EventType parseStatus( String status ) {
		EventType match = null;
		if ( status != null ) {
			for ( EventType candidate : EventType.values() ) {
				if ( Objects.equals( candidate.getLabel(), status ) ) {
					return candidate;
				}
			}
			return match;
		}
		return match;
	}

	public final String encodeList( ArrayList<Attachment> list ) {
		return list != null ? LiteratureRequestListCodec.encode( list ) : null;
	}

	public final ArrayList<Attachment> decodeList( String value ) {
		return value != null ? LiteratureRequestListCodec.decode( value ) : null;
	}

	public final String getIdentifier( VeltazoDocumentType type ) {
		return type != null ? type.getValue() : null;
	}

	public final Integer getCode( BcsImageType type ) {
		return type != null ? Integer.valueOf( type.getValue() ) : null;
	}

	/**
	 * Inverse of getCode: scans BcsImageType.values() for a constant whose getValue equals code,
	 * giving null when none matches or code is null.
	 */
	public final BcsImageType parseCode( Integer code ) {
		if ( code != null ) {
			code.intValue();
			BcsImageType[] types = BcsImageType.values();
			int count = types.length;
			int index = 0;
			BcsImageType match;
			while ( index < count ) {
				BcsImageType candidate = types[index];
				BcsImageType it = candidate;
				if ( it.getValue() == code.intValue() ) {
					match = candidate;
					return match;
				}

				++index;
			}

			match = null;
			return match;
		} else {
			return null;
		}
	}

	/**
	 * Inverse pair with toEpochMillis, e.g. 0L maps to the epoch Date and back to 0L.
	 */
	public final Date toDate( Long millis ) {
		return millis != null ? new Date( millis.longValue() ) : null;
	}

	public final Long toEpochMillis( Date date ) {
		return date != null ? Long.valueOf( date.getTime() ) : null;
	}


}
