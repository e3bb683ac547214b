/* Stand-in for the B4A runtime's Phone library (outside code): the stream volumes. */
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.media.AudioManager;

import anywheresoftware.b4a.BA;

public class Phone {
	public static void SetVolume(int stream, int volume, boolean showUI) {
		AudioManager audio = (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(stream, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
	}
}
