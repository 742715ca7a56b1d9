/*
 * Lists Bluetooth devices and opens a Connection to the one the user taps. onCreate fills the list
 * with paired devices and registers discoveryReceiver, which appends devices found during a scan
 * that the scan button starts or cancels. A tap pulls the address out of the entry's text and
 * replaces any existing connection with a new one built on the handler. The handler adds each
 * message's text to the list and writes it back through the connection. onDestroy cancels
 * discovery, unregisters the receiver and closes the connection, and onStart asks for Bluetooth to
 * be enabled when it is off.
 */
package com.valmetor.partner.view.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.valmetor.partner.R;
import com.valmetor.partner.activity.BaseActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Set;

public class BluetoothComm extends BaseActivity {
	ArrayList<DeviceInfo> devices;
	DeviceListAdapter adapter;
	Context context;
	ListView deviceList;
	BluetoothAdapter bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
	private BluetoothDevice connectedDevice=null;
	private BluetoothServerSocket serverSocket=null;
	BluetoothServerSocket listenSocket=null;
    private ConnectThread connectThread=null;
	BluetoothSocket socket=null;
	BluetoothDevice selectedDevice=null;
	Button scanButton;
	BluetoothAdapter defaultAdapter=BluetoothAdapter.getDefaultAdapter();
    Connection connection=null;
    /**
     * Builds an uppercase hex string with two characters per byte; an empty array gives an empty
     * string.
     */
    public static String bytesToHex(byte[] value)
    {
      String hexValue = "";
      for (int i = 0; i < value.length; i++)
      {
        // Masking with 0xFF maps negative bytes into 0..255, so -1 gives "ff" rather than a
        // sign-extended value.
        String currentHex = Integer.toHexString(0xFF & value[i]);
        // Single digits are padded, so byte 10 becomes "a" and then "0A", keeping every byte two
        // characters wide.
        if (currentHex.length() == 1) {
          currentHex = '0' + currentHex;
        
        }
        hexValue = hexValue + currentHex.toUpperCase();
      }
      return hexValue;
    }

    // Writes the command bytes for the given code to the open connection.
    private void sendCommand(int command) {
    	// Writes only when both the connection and its socket exist; otherwise the user gets a "no
    	// connection" toast.
    	if (connection != null && connection.getSocket() != null) {
    		try {
    			OutputStream stream = connection.getOutputStream();
    			System.out.println("发送数据！！！");
    			// Codes other than 1237, 1238 and 1240 write nothing but still flush.
    			switch (command) {
    				case 1237:
    					stream.write(BluetoothCommand.command1237());
    					break;
    				case 1238:
    					stream.write(BluetoothCommand.command1238());
    					break;
    				case 1240:
    					stream.write(BluetoothCommand.command1240());
    					break;
    				default:
    					break;
    			}
    			stream.flush();
    		} catch (IOException e) {
    			e.printStackTrace();
    			connection.close();
    			Toast.makeText(context, "连接已断开", Toast.LENGTH_SHORT).show();
    		}
    	} else {
    		Toast.makeText(context, "没有连接", Toast.LENGTH_SHORT).show();
    	}
    }
 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bluetooth_main);
		context=this;
		devices=new ArrayList<DeviceInfo>();
		adapter=new DeviceListAdapter(this, devices);
		
		deviceList= findViewById(R.id.deviceList);
		deviceList.setAdapter(adapter);
		deviceList.setFastScrollEnabled(true);
		deviceList.setOnItemClickListener(itemClickListener);
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		this.registerReceiver(discoveryReceiver, filter);
		filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		this.registerReceiver(discoveryReceiver, filter);
		// Without a Bluetooth adapter the set is null, which falls through to the placeholder
		// entry.
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter != null ? bluetoothAdapter.getBondedDevices() : null;
  
		if (pairedDevices != null && pairedDevices.size() > 0) 
		{
			for (BluetoothDevice device : pairedDevices)
	        {
	          // Each entry's text is the name, a newline and the address; the tap handler depends
	          // on this layout to recover the address.
	          devices.add(new DeviceInfo(this, device.getName()+"\n"+device.getAddress(), true));
	          adapter.notifyDataSetChanged();
	          deviceList.setSelection(devices.size() - 1);
	        }
	   	}
       else
       {
      	// This placeholder text must match the string itemClickListener compares against, or
      	// tapping it would try to connect.
      	devices.add(new DeviceInfo(this, "没有设备已经配对", true));
      	adapter.notifyDataSetChanged();
      	deviceList.setSelection(devices.size() - 1);
	    }
  
		scanButton= findViewById(R.id.scan_button);
		scanButton.setOnClickListener(scanListener);
	}

    private View.OnClickListener scanListener = new View.OnClickListener()
    {
      public void onClick(View v)
      {
        if (bluetoothAdapter == null) {
          return;
        }
     
        // Starting a scan clears the list first, so paired entries and the placeholder disappear;
        // pressing again while discovering cancels the scan.
        if (!bluetoothAdapter.isDiscovering())
        {
        	 
        	devices.clear();
        	adapter.notifyDataSetChanged();
          bluetoothAdapter.startDiscovery();
        }
        else
        {
          bluetoothAdapter.cancelDiscovery();
        }
      }
    };
    
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View v, int position, long id)
      {
        DeviceInfo device = (DeviceInfo)BluetoothComm.this.devices.get(position);
     
        String address = device.getInfo();
   
        if (address.equalsIgnoreCase("没有设备已经配对"))
          return;
        
        // Takes the text after the first newline, e.g. "Name\nAA:BB:CC:DD:EE:FF" yields
        // "AA:BB:CC:DD:EE:FF".
        String hisAddress = device.getInfo().substring(device.getInfo().indexOf("\n") + 1);
        // The old connection is closed before the field is replaced, so the activity holds only
        // one open connection.
        if (connection != null) {
          connection.close();
        }
        connection=new Connection(handler,hisAddress);
        connection.connect();
      }
    };
    
    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver()
    {
      public void onReceive(Context context, Intent intent)
      {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action))
        {
      	  BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
          DeviceInfo di = new DeviceInfo(context, device.getName()+ "\n" + device.getAddress(), false);
     
          // Duplicates, as judged by DeviceInfo's equality, are dropped so repeated discovery
          // broadcasts add each device once.
          if(devices.contains(di))
        	  return;
          
          BluetoothComm.this.devices.add(di);
          BluetoothComm.this.adapter.notifyDataSetChanged();
          BluetoothComm.this.deviceList.setSelection(BluetoothComm.this.devices.size() - 1);
        }
      }
    };
    
    Handler handler=new Handler() {

		@Override
		public void handleMessage(Message msg) {
			
			// msg.obj is cast to String, so every message sent to this handler must carry a
			// string.
			DeviceInfo di = new DeviceInfo(context, (String)msg.obj, false);
		     
		      // Text already in the list returns before the write below, so repeated text is not
		      // sent again.
		      if(devices.contains(di))
		    	  return;
		      
		      BluetoothComm.this.devices.add(di);
		      BluetoothComm.this.adapter.notifyDataSetChanged();
		      BluetoothComm.this.deviceList.setSelection(BluetoothComm.this.devices.size() - 1);
		      try {
		    	  // Appends a space before writing; any exception, including a null connection,
		    	  // closes the connection.
		    	  connection.write((msg.obj+" ").getBytes());
		      } catch(Exception e) {
		    	  connection.close();
		      }
		}
    	
    };
    
	protected void onDestroy()
	{
	    super.onDestroy();
	    if (this.bluetoothAdapter != null) {
	      this.bluetoothAdapter.cancelDiscovery();
	    }
	    // Pairs with the registration in onCreate; the receiver must be released when the activity
	    // goes away.
	    unregisterReceiver(this.discoveryReceiver);
	    if (this.connection != null) {
	      this.connection.close();
	    }
	  }
	public void onStart() {
		super.onStart();
		if (this.bluetoothAdapter != null && !this.bluetoothAdapter.isEnabled()) {
     
			// The REQUEST_ENABLE action asks the user to turn Bluetooth on, with request code 3
			// identifying the result.
			Intent enableBtIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
			startActivityForResult(enableBtIntent, 3);
		}
	}
}
