/*
 * A background service that asks the default adapter for a Bluetooth profile proxy when created
 * and listens for device-found broadcasts while it runs. Its inner ConnectedThread reads from the
 * public socket field and logs each received chunk as trimmed text until the stream ends or fails.
 * It also writes outgoing bytes to that socket. BluetoothHandler reaches that thread through the
 * static connectedThread field. The socket must be set before a ConnectedThread is built, and
 * connectedThread must be set before a message is sent.
 */
package com.valmetor.partner.view.bluetooth;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("NewApi")
public class BluetoothDataService extends Service {

    private BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    public BluetoothSocket socket = null;
    private final BroadcastReceiver receiver = new ServiceReceiver(this);
    BluetoothProfile.ServiceListener serviceListener = new HeadsetListener(this);
    /**
     * Set by HeadsetListener only when the proxy it receives is for the HEADSET profile; it stays
     * null until then.
     */
    BluetoothHeadset headset ;

    @Override
    public IBinder onBind(Intent intent) {

        // Returning null means clients cannot bind to this service; it can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bluetoothAdapter.getProfileProxy(this, serviceListener, BluetoothProfile.HEALTH);
        // Unregistered in onDestroy.
        registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
    static ConnectedThread connectedThread;
	class ConnectedThread extends Thread {
        private InputStream inputStream;
        private OutputStream outputStream;

        /**
         * Reads the outer service's socket, so that field must be non-null here; if getting a
         * stream fails, the error is logged and any stream not yet assigned stays null.
         */
        ConnectedThread() {
            try {
                inputStream = socket.getInputStream();
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                Log.e("BluetoothDataService", "Socket streams unavailable", e);
            }
        }

        @Override
        public void run() {

            byte[] buffer = new byte[1024]; // buffer store for the stream
            int bytes; // bytes returned from read()
            
            // Keep listening to the InputStream until an exception occurs
            while (true) {
                try {
                    // Read from the InputStream
                    bytes = inputStream.read(buffer);
                    if(bytes>0){
                    	// Copies only the bytes just read, since the reused buffer may still hold
                    	// older data past that count; after a 1024-byte read, a later 5-byte read
                    	// still yields a 5-byte string.
                    	byte[] byteSt = new byte[bytes];
                    	for(int i = 0;i<bytes;i++){
                    		byteSt[i] = buffer[i];
                    	}
                    	// Decoded with the platform default charset.
                    	String string = new String(byteSt).toString();
                    	Log.i("Data", "" + string.trim());
                    } else if (bytes < 0) {
                        break;
                    }
                    
                } catch (IOException e) {
                    // An IOException, such as a closed socket, or end of stream ends this loop.
                    break;
                }
            }
        }

        
        public void write(byte[] bytes) {
            try {
                outputStream.write(bytes);
            } catch (IOException e) { }
        }

    }
	
	public static Handler messageHandler = new BluetoothHandler();
    
    
}
