// Stand-in for Google Play's IInAppBillingService (Google Play billing can't be had here): the
// service asInterface gives answers every call with "billing unavailable".
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {
	int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	/** Answers a Bundle whose RESPONSE_CODE is BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE. */
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	abstract class Stub implements IInAppBillingService {
		/** Whatever the binder (none under Robolectric), the service is unavailable. */
		public static IInAppBillingService asInterface(IBinder obj) {
			return new IInAppBillingService() {
				@Override
				public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
					Bundle bundle = new Bundle();
					bundle.putInt("RESPONSE_CODE", BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
					return bundle;
				}
			};
		}
	}
}
