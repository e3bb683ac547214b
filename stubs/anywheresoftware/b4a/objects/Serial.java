/*
 * Stand-in for the B4A runtime's Bluetooth serial library (outside code), on Android's
 * Bluetooth classes. Connecting and listening run off the main thread; the result comes as
 * "name_connected(success)" on the main thread.
 */
package anywheresoftware.b4a.objects;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class Serial {
	private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	private String event;
	private BluetoothAdapter adapter;
	private volatile BluetoothSocket socket;
	private volatile BluetoothServerSocket server;

	public static class BluetoothAdmin {
		BluetoothAdapter adapter;

		public void Initialize(BA ba, String eventName) {
			adapter = BluetoothAdapter.getDefaultAdapter();
		}
	}

	public void Initialize(String eventName) {
		event = eventName.toLowerCase(BA.cul) + "_connected";
		adapter = BluetoothAdapter.getDefaultAdapter();
	}

	public boolean IsEnabled() {
		return adapter.isEnabled();
	}

	/** Name to address of each paired device. */
	public Map GetPairedDevices() {
		Map paired = new Map();
		paired.Initialize();
		for (BluetoothDevice device : adapter.getBondedDevices())
			paired.Put(device.getName(), device.getAddress());
		return paired;
	}

	public void Connect(BA ba, String address) {
		connect(ba, adapter, address, true);
	}

	/** The second way in: an unauthenticated socket (the port is not used; the service UUID is). */
	public void ConnectInsecure(BA ba, BluetoothAdmin admin, String address, int port) {
		connect(ba, admin.adapter, address, false);
	}

	private void connect(final BA ba, final BluetoothAdapter adapter, final String address, final boolean secure) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean success = false;
				try {
					BluetoothDevice device = adapter.getRemoteDevice(address);
					BluetoothSocket s = secure ? device.createRfcommSocketToServiceRecord(SERIAL_PORT)
							: device.createInsecureRfcommSocketToServiceRecord(SERIAL_PORT);
					s.connect();
					socket = s;
					success = true;
				} catch (Exception e) {
					ba.setLastException(e);
				}
				ba.raiseEventFromUI(Serial.this, event, success);
			}
		}).start();
	}

	/** Waits for one incoming connection; a call while already listening does nothing. */
	public void Listen(final BA ba) throws IOException {
		if (server != null)
			return;
		final BluetoothServerSocket listening = adapter.listenUsingRfcommWithServiceRecord("B4A", SERIAL_PORT);
		server = listening;
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					socket = listening.accept();
					listening.close();
					ba.raiseEventFromUI(Serial.this, event, true);
				} catch (IOException e) {
					// closed by Disconnect
				} finally {
					server = null;
				}
			}
		}).start();
	}

	public void Disconnect() throws IOException {
		BluetoothServerSocket s = server;
		server = null;
		if (s != null)
			s.close();
		if (socket != null)
			socket.close();
		socket = null;
	}

	public InputStream getInputStream() throws IOException {
		return socket.getInputStream();
	}

	public OutputStream getOutputStream() throws IOException {
		return socket.getOutputStream();
	}
}
