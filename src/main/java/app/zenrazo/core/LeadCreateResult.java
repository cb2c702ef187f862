package app.zenrazo.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.Lead;

public class LeadCreateResult implements Parcelable
{
	public int type = 0;
	public String ticketId;
	public String referenceId;
	public String value;

	public Lead badge;

    public static final Creator<LeadCreateResult> CREATOR = new Creator<LeadCreateResult>()
	{
		@Override
		public LeadCreateResult createFromParcel(Parcel source)
		{
			return new LeadCreateResult(source);
		}

		@Override
		public LeadCreateResult[] newArray(int size)
		{
			return new LeadCreateResult[size];
		}
	};

	public LeadCreateResult()
	{
	}

	/**
	 * Leaves ticketId and referenceId null; createWithReference leaves only ticketId null.
	 */
	public static LeadCreateResult create(int type, String value, Lead badge)
	{
		return createFull(type, value, badge, null, null);
	}

	public static LeadCreateResult createWithReference(int type, String value, Lead badge, String referenceId) {
		return createFull(type, value, badge, null, referenceId);
	}

	public static LeadCreateResult createFull(int type, String value, Lead badge, String ticketId, String referenceId)
	{
		LeadCreateResult ret = new LeadCreateResult();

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
		// Write order must match the read order in the Parcel constructor field for field, since a
		// Parcel carries no field names.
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

	public LeadCreateResult(Parcel in)
	{
		type = in.readInt();
		ticketId = in.readString();
		referenceId = in.readString();
		value = in.readString();

		// Lead's class loader is passed so the nested Parcelable can be found when unparcelling.
		badge = in.readParcelable(Lead.class.getClassLoader());
	}

}
