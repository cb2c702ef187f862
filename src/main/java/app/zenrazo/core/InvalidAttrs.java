/*
 * Exposes a shared one-element array holding the invalid attribute resource id.
 */
package app.zenrazo.core;

import com.zenlavo.zenrazo.R;

public final class InvalidAttrs
{
	public static final int[] invalidAttrs = new int[]{R.attr.invalid};
	
	public static final int[] getInvalidAttrs()
	{
		return invalidAttrs;
	}
}
