/*
 * Static helpers with no shared state beyond the SDK level read once into sdkVersion: number
 * formatting for progress and durations, system-UI flags for immersive mode, and runtime
 * permission checks, where hasStoragePermission passes the list from PermissionHelper through
 * hasPermissions, which asks hasPermission about each entry in turn.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

public abstract class AppUtils
{
	public static final int sdkVersion = Build.VERSION.SDK_INT;

	public static int percent(long value, long total)
	{
		// Truncates toward zero, then clamps to 0..100, and a total of zero or below gives 0;
		// percent(1, 3) is 33, and percent(5, 4) is 125 clamped to 100.
		return Math.min(
			Math.max(
				0,
				total > 0 ? (int) (value * 1.0 / total * 100D): 0
			),
		100);
	}

	public static String formatDuration(long duration)
	{
		StringBuilder builder = new StringBuilder();

		long minutes = duration / (60 * 1000);
		// Minutes are not capped at 60, and the hour modulo leaves seconds unchanged because 60000
		// divides 3600000; 3,725,000 ms gives 62 minutes and 5 seconds, printed as 62:05.
		long seconds = (duration % (60 * 60 * 1000) % (60 * 1000)) / 1000;

		if (minutes >= 10)
		{
			builder.append(minutes);
		}
		else
		{
			// Values below 10 are zero-padded and zero prints as 00, so 65,000 ms prints as 01:05.
			if (minutes > 0)
			{
				builder.append(0);
				builder.append(minutes);
			}
			else
			{
				builder.append("00");
			}
		}
		builder.append(":");

		if (seconds >= 10)
		{
			builder.append(seconds);
		}
		else if (seconds > 0)
		{
			builder.append(0);
			builder.append(seconds);
		}
		else
		{
			builder.append("00");
		}

		return builder.toString();
	}
	
	public static void setImmersive(ViewGroup root, boolean flag)
	{
		if (root == null)
		{
            return;
        }
		
		if (flag)
		{
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every flag set by the branches below.
            root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			
        }
		else
		{
            // The flag set narrows with the API level: KITKAT and above add the immersive and
            // layout flags, JELLY_BEAN hides only the status bar with low profile, and older
            // versions get low profile alone.
            if (sdkVersion >= Build.VERSION_CODES.KITKAT)
			{
                root.setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					 | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					 | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					 | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					 | View.SYSTEM_UI_FLAG_FULLSCREEN
					 | View.SYSTEM_UI_FLAG_IMMERSIVE);
			}
			else if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN)
			{
                root.setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_FULLSCREEN |
					View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
			else
			{
                root.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
		}
	}

	/** API 33 and above, where images need READ_MEDIA_IMAGES and notifications a permission. */
	public static boolean isTiramisuOrAbove()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
	}

	/** API 33 and above, where a runtime receiver must be registered with an export flag. */
	public static boolean needsReceiverFlags()
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
	}

	public static boolean hasPermission(Context context, String permission)
	{
		return androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
			== PackageManager.PERMISSION_GRANTED;
	}

	/** True when every permission of the list is granted (an empty list counts as granted). */
	public static boolean hasPermissions(Context context, String[] permissions)
	{
		for (String permission : permissions)
		{
			if (!hasPermission(context, permission))
			{
				return false;
			}
		}
		return true;
	}

	/** The storage (or, from API 33, media image) permissions: see PermissionHelper. */
	public static boolean hasStoragePermission(Context context)
	{
		return hasPermissions(context, permission.PermissionHelper.getRequiredPermissions());
	}

	/** Opens this app's page in the system settings, where the user grants what was denied. */
	public static void openAppSettings(Activity activity)
	{
		// The package: URI names this app, so the settings screen opens on its details page.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
			Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
	}
}
