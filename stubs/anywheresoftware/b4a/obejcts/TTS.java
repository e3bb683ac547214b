/* Stand-in for the B4A runtime's TTS library (outside code), on Android's TextToSpeech. */
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import anywheresoftware.b4a.BA;

import java.util.Locale;

public class TTS {
	private TextToSpeech tts;

	/** The engine's init raises "name_ready(success)". */
	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_ready";
		tts = new TextToSpeech(ba.context, new TextToSpeech.OnInitListener() {
			@Override
			public void onInit(int status) {
				ba.raiseEvent(TTS.this, event, status == TextToSpeech.SUCCESS);
			}
		});
	}

	/** True when the engine has the language. */
	public boolean SetLanguage(String language, String country) {
		return tts.setLanguage(new Locale(language, country)) >= TextToSpeech.LANG_AVAILABLE;
	}

	public void setSpeechRate(float rate) {
		tts.setSpeechRate(rate);
	}

	public void setPitch(float pitch) {
		tts.setPitch(pitch);
	}

	public void Speak(String text, boolean clearQueue) {
		tts.speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, null);
	}

	public void Release() {
		tts.shutdown();
	}
}
