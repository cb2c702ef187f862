/*
 * Dagger provider that returns the ScannerController from
 * KeyboardHostModule.provideScannerController on each get. No null check is applied, so a null
 * controller passes straight through.
 */
package app.di;

import com.zenlavo.zebra.emdk.ScannerController;

import javax.inject.Provider;

public final class ScannerFactory
  implements Provider<ScannerController>
{
  public final KeyboardHostModule module;
  
  public ScannerFactory(KeyboardHostModule module)
  {
    this.module = module;
  }
  
  public static ScannerFactory create(KeyboardHostModule module)
  {
    return new ScannerFactory(module);
  }
  
  public static ScannerController provideScanner(KeyboardHostModule module)
  {
    return module.provideScannerController();
  }
  
  @Override
  public ScannerController get()
  {
    return provideScanner(this.module);
  }
}
