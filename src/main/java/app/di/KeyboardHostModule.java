package app.di;

import androidx.annotation.Nullable;

import com.zenlavo.zebra.emdk.ScannerController;

/**
 * The Zebra scanner module. EMDK is a device library (uses-library, not required): on a device
 * without it there is no scanner, and callers treat null as "no hardware scanner".
 */
public final class KeyboardHostModule
{
  @Nullable
  public final ScannerController provideScannerController()
  {
    try
    {
      Class.forName("com.symbol.emdk.EMDKManager");
    }
    catch (ClassNotFoundException e)
    {
      return null;
    }
    return new ScannerController();
  }
}
