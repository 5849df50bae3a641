// Stand-in for the in-app billing helper's Purchase (Google Play billing can't be had here): the
// billing stand-in never makes one, so no purchase can ever be reported.
package com.jaldatix.inappbilling;

public class Purchase {
	private final String mSku;

	private Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}
}
