/*
 * Parcelable value object for one scan outcome: a type code, the scanned value, an optional ticket
 * id and reference id, and the matched Lead. Every factory method goes through createFull, leaving
 * ticketId and referenceId null when they are not passed.
 */
package app.zenrazo.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.Lead;

public class ScanResult implements Parcelable
{
	/**
	 * Stays 0 when built with the no-argument constructor.
	 */
	public int type = 0;
	public String ticketId;
	public String referenceId;
	public String value;

	public Lead badge;

    public static final Creator<ScanResult> CREATOR = new Creator<ScanResult>()
	{
		@Override
		public ScanResult createFromParcel(Parcel source)
		{
			return new ScanResult(source);
		}

		@Override
		public ScanResult[] newArray(int size)
		{
			return new ScanResult[size];
		}
	};

	public ScanResult()
	{
	}

	public static ScanResult create(int type, String value, Lead badge)
	{
		return createFull(type, value, badge, null, null);
	}

	public static ScanResult createWithReference(int type, String value, Lead badge, String referenceId) {
		return createFull(type, value, badge, null, referenceId);
	}

	public static ScanResult createFull(int type, String value, Lead badge, String ticketId, String referenceId)
	{
		ScanResult ret = new ScanResult();

		ret.type = type;
		ret.value = value;
		ret.badge = badge;
		ret.ticketId = ticketId;
		ret.referenceId = referenceId;

		return ret;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Writes must follow the same order as the Parcel constructor reads, since parcel fields
		// are read back by position.
		dest.writeInt(type);
		dest.writeString(ticketId);
		dest.writeString(referenceId);
		dest.writeString(value);
		dest.writeParcelable(badge, flags);
	}

	@Override public int describeContents()
	{
		return 0;
	}

	public ScanResult(Parcel in)
	{
		type = in.readInt();
		ticketId = in.readString();
		referenceId = in.readString();
		value = in.readString();

		// Lead's class loader is passed so the nested Parcelable can be recreated; a null badge
		// reads back as null.
		badge = in.readParcelable(Lead.class.getClassLoader());
	}

}
