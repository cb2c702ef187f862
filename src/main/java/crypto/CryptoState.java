/*
 * Declares a stateful byte-array processor whose createWithData, processChunk and combine calls
 * return a CryptoState; results come from getOutput, or decode, which may throw IOException.
 */
package crypto;

import java.io.IOException;

import lead.scan.AnimationController;

public interface CryptoState {
  public CryptoState createWithData(int headerSize, final String fileName, final byte[] file, int fileLen);

  public boolean isReady();

  public byte[] process(int start, final byte[] file, int progressPos, int fileLen);

  public CryptoState processChunk(int progressPos, final byte[] file, int fileLen);

  public void destroy();

  public byte[] getOutput();

  public CryptoState combine(int mode, CryptoState other);

  public byte[] decode(final AnimationController scene) throws IOException;
}
