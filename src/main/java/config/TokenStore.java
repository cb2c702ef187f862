package config;

import java.io.IOException;

/**
 * Supplies the Filestack api key that fills the key segment of the Filestack URLs.
 */
public interface TokenStore {
    String getFilestackApiKey() throws IOException;
}
