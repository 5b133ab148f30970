/*
 * Splash screen that shows a banner ad, then finishes and starts AhorcadoActivity after about five
 * seconds or at the first touch. A background thread polls two volatile flags every 100 ms.
 * onTouchEvent clears _active to end the wait early, and onDestroy sets _destroyed so a destroyed
 * splash launches nothing.
 */
package com.talrerio.ahorcado;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class splashinicial extends Activity {

	protected volatile boolean _active = true;
	// Set when this splash is destroyed, by back or by a recreation, so its thread opens nothing.
	protected volatile boolean _destroyed = false;
	/**
	 * Milliseconds to wait, counted as 50 sleeps of 100 ms.
	 */
	protected int _splashTime = 5000;
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash);

        adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
        LinearLayout layout = (LinearLayout)findViewById(R.id.linearLayout1);
        layout.addView(adView);
        adView.loadAd(new AdRequest());      
		
		// thread for displaying the SplashScreen
		final Activity activity=this;
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					while (_active && (waited < _splashTime)) {
						sleep(100);
						// waited only grows while active. After a touch at about 1200 ms, the loop
						// ends at its next check.
						if (_active) {
							waited += 100;
						}
					}
				} catch (InterruptedException e) {
					// do nothing
				} catch (Throwable e) {
					// do nothing
				} finally {
					// finally runs after a normal end, an interruption or any Throwable, so the
					// menu opens in every case unless the splash was destroyed.
					if (!_destroyed) {
						finish();
						Intent i = new Intent();
						i.setClass(activity, AhorcadoActivity.class);
						startActivity(i);
					}
				}
			}
		};
		splashTread.start();

	}

	public void onDraw(Canvas canvas) {
	}

	@Override
	protected void onDestroy() {
		_destroyed = true;
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		// Returning true consumes every touch event, not only ACTION_DOWN.
		return true;
	}

}
