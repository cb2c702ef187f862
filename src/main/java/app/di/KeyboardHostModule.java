package app.di;

import androidx.annotation.Nullable;

import com.zenlavo.zebra.emdk.ScannerController;
import com.zenlavo.zenrazo.CalroNiaApp;

import java.util.Arrays;

/**
 * The Zebra scanner module. EMDK is a device library (uses-library, not required): a device
 * without it does not list it among its shared libraries and has no scanner, and callers treat
 * null as "no hardware scanner".
 */
public final class KeyboardHostModule
{
  @Nullable
  public final ScannerController provideScannerController()
  {
    final String[] libraries = CalroNiaApp.getInstance().getPackageManager().getSystemSharedLibraryNames();
    if (libraries == null || !Arrays.asList(libraries).contains("com.symbol.emdk"))
    {
      return null;
    }
    return new ScannerController();
  }
}
