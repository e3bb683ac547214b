/* Stand-in for the B4A runtime's AdminManager (outside code): this app's device admin rights. */
package anywheresoftware.b4a.objects;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class AdminManager {
	/** Gives up the device admin rights that this app holds, if any. */
	public void Disable() {
		DevicePolicyManager dpm = (DevicePolicyManager) BA.applicationContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
		java.util.List<ComponentName> admins = dpm.getActiveAdmins();
		if (admins == null)
			return;
		for (ComponentName admin : admins) {
			if (admin.getPackageName().equals(BA.applicationContext.getPackageName()))
				dpm.removeActiveAdmin(admin);
		}
	}
}
