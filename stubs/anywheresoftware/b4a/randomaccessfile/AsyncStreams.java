/*
 * Stand-in for the B4A runtime's AsyncStreams (outside code): reads the input stream on its own
 * thread and raises "name_newdata(bytes)" on the main thread for each chunk.
 */
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.BA;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class AsyncStreams {
	private InputStream in;
	private OutputStream out;

	public void Initialize(final BA ba, final InputStream in, OutputStream out, String eventName) {
		this.in = in;
		this.out = out;
		final String event = eventName.toLowerCase(BA.cul) + "_newdata";
		Thread reader = new Thread(new Runnable() {
			@Override
			public void run() {
				byte[] buffer = new byte[8192];
				try {
					int count;
					while ((count = in.read(buffer)) > 0)
						ba.raiseEventFromUI(AsyncStreams.this, event, (Object) Arrays.copyOf(buffer, count));
				} catch (IOException e) {
					// the stream was closed
				}
			}
		});
		reader.setDaemon(true);
		reader.start();
	}

	public boolean IsInitialized() {
		return in != null;
	}

	public void Close() throws IOException {
		if (in != null)
			in.close();
		if (out != null)
			out.close();
		in = null;
		out = null;
	}
}
