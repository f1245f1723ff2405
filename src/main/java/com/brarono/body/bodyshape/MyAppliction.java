/*
 * Application subclass that starts the StartApp ad SDK once per process, with the app id taken
 * from the StartApp string resource.
 */
package com.brarono.body.bodyshape;

import android.app.Application;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MyAppliction extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		StartAppSDK.init(this, getResources().getString(R.string.StartApp), false);
	}
}
