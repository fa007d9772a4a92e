package com.raltevio.app.sqlserver.android.constants;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Screen measures and small view helpers shared by the screens.
 */
public class IKUtility {

	private static DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/** Screen width in pixels. */
	public static int getDeviceWidth(Context context) {
		return getDisplayMetrics(context).widthPixels;
	}

	/** Screen height in pixels. */
	public static int getDeviceHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	public static float getDeviceDensity(Context context) {
		return getDisplayMetrics(context).density;
	}

	/** [width, height] in pixels. */
	public static ArrayList<Integer> getDeviceDimensions(Context context) {
		ArrayList<Integer> dimensions = new ArrayList<Integer>();
		dimensions.add(getDeviceWidth(context));
		dimensions.add(getDeviceHeight(context));
		return dimensions;
	}

	/** DEVICE_TALL when the screen is at least as high as it is wide, else DEVICE_WIDE. */
	public static int getDeviceTypeByDimension(Context context) {
		return getDeviceHeight(context) >= getDeviceWidth(context) ? IKStringConstants.DEVICE_TALL
				: IKStringConstants.DEVICE_WIDE;
	}

	/** A toast with the message; the caller shows it. */
	public static Toast makeCustomToast(Context context, String msg, int duration) {
		return Toast.makeText(context, msg, duration);
	}

	/** Turns the view once around its centre. */
	public static void animRotate(View view) {
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(1000);
		view.startAnimation(rotate);
	}
}
