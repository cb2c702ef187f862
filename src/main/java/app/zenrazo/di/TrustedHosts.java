/*
 * Holds four host name patterns, three beginning with an asterisk label.
 */
package app.zenrazo.di;

public final class TrustedHosts
{
    public static final String[] allowedHosts = {"*.eventguide.example", "api.eventvendor.example", "*.eventvendor.example", "*.filestackapi.com"};
}
