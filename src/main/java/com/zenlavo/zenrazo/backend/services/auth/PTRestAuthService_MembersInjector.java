/*
 * Assigns an Interceptor taken from a Provider to the public certificateTransparencyInterceptor
 * field of a PTRestAuthService. injectMembers asks the provider for a value on each call and hands
 * it to the static helper, which writes the field directly.
 */
package com.zenlavo.zenrazo.backend.services.auth;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class PTRestAuthService_MembersInjector implements dagger.MembersInjector<PTRestAuthService> {
	private final Provider<Interceptor> certificateTransparencyInterceptorProvider;

	public PTRestAuthService_MembersInjector(Provider<Interceptor> certificateTransparencyInterceptorProvider) {
		this.certificateTransparencyInterceptorProvider = certificateTransparencyInterceptorProvider;
	}

	public static dagger.MembersInjector<PTRestAuthService> create(
	  Provider<Interceptor> certificateTransparencyInterceptorProvider) {
		return new PTRestAuthService_MembersInjector(certificateTransparencyInterceptorProvider);
	}

	@Override
	public void injectMembers(PTRestAuthService instance) {
		injectCertificateTransparencyInterceptor(instance, certificateTransparencyInterceptorProvider.get());
	}

	public static void injectCertificateTransparencyInterceptor(
	  PTRestAuthService instance, Interceptor certificateTransparencyInterceptor) {
		// The constructor already sets this field, so injecting afterwards replaces that value.
		// The two clients built in the constructor keep the interceptor they were given.
		instance.certificateTransparencyInterceptor = certificateTransparencyInterceptor;
	}
}
