/*
 * Start screen: it shows an ad splash, wires the start, share and rate buttons to their listeners,
 * and lists twenty drawable images in a three-column grid. onCreate fills the static imageResIds
 * list before handing it to ImageListAdapter. It also publishes itself through the static instance
 * field.
 */
package com.brarono.body.bodyshape;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;
import android.widget.ImageView;

import bodyeditor.body.breastenlarger.hourglass.figure.R;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.util.ArrayList;

public class ActivityStart extends AppCompatActivity {
	ImageView startButton;
	ImageView shareButton;
	ImageView rateButton;
	Context context;
	public static ActivityStart instance;
	/**
	 * Static, so it outlives the activity; the adapter is given this same list, so loadImages must
	 * run before the adapter is built.
	 */
	public static ArrayList<Integer> imageResIds = new ArrayList<>();
	ImageListAdapter adapter;
	RecyclerView recyclerView;

	public  void  loadImages()
	{
		// Clearing first keeps the list at exactly 20 entries when onCreate runs again, instead of
		// growing to 40, 60 and so on.
		imageResIds.clear();
		imageResIds.add(R.drawable.add_1);
		imageResIds.add(R.drawable.add_2);
		imageResIds.add(R.drawable.add_3);
		imageResIds.add(R.drawable.add_4);
		imageResIds.add(R.drawable.add_5);
		imageResIds.add(R.drawable.add_6);
		imageResIds.add(R.drawable.add_7);
		imageResIds.add(R.drawable.add_8);
		imageResIds.add(R.drawable.add_9);
		imageResIds.add(R.drawable.add_10);
		imageResIds.add(R.drawable.add_11);
		imageResIds.add(R.drawable.add_12);
		imageResIds.add(R.drawable.add_13);
		imageResIds.add(R.drawable.add_14);
		imageResIds.add(R.drawable.add_15);
		imageResIds.add(R.drawable.add_16);
		imageResIds.add(R.drawable.add_17);
		imageResIds.add(R.drawable.add_18);
		imageResIds.add(R.drawable.add_19);
		imageResIds.add(R.drawable.add_20);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start1);
		// Hides the status bar by setting the fullscreen flag under its own mask.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Turns off the SDK's automatic interstitials; the splash below is requested with the
		// saved state, app name, logo and portrait orientation.
		StartAppAd.disableAutoInterstitial();
		StartAppAd.showSplash(this, savedInstanceState, new SplashConfig()
				.setTheme(SplashConfig.Theme.OCEAN)
				.setAppName(getResources().getString(R.string.app_name))
				.setLogo(R.drawable.logo) // resource ID
				.setOrientation(SplashConfig.Orientation.PORTRAIT));
		// Set before any listener is made, so code reaching ActivityStart.instance sees this
		// activity from here on.
		instance = this;
		this.startButton = ((ImageView) findViewById(R.id.start));
		shareButton = (ImageView) findViewById(R.id.iv_share);
		rateButton = (ImageView) findViewById(R.id.iv_rate);
		this.startButton.setOnClickListener(new StartMainClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
		rateButton.setOnClickListener(new RateAppClickListener(this));

		loadImages();

		recyclerView = (RecyclerView) findViewById(R.id.ad_recylcer);
		recyclerView.setHasFixedSize(true);
		// With three columns, the 20 images fill six full rows and a seventh row of 2.
		recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

		adapter = new ImageListAdapter(this, imageResIds);
		recyclerView.setAdapter(adapter);


		// View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
		// listener.
		if (Build.VERSION.SDK_INT >= 23) {
			recyclerView.setOnScrollChangeListener(new ScrollRefreshListener(this));
		}


		adapter.setOnItemSelectedListener(new StoreLinkLauncher(this));
	}



}
