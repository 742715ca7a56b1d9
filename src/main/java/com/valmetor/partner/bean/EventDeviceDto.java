/*
 * Pairs a DeviceDTO with an int device type so both travel as one event object. Setters can
 * replace either one after construction.
 */
package com.valmetor.partner.bean;

public class EventDeviceDto {
	
	private int DeviceType;
	
	private DeviceDTO deviceDTO;
	
	public EventDeviceDto(DeviceDTO deviceDTO, int deviceType){
		super();
		this.deviceDTO = deviceDTO;
		this.DeviceType = deviceType; 
	}

	public int getDeviceType() {
		return DeviceType;
	}

	public void setDeviceType(int deviceType) {
		DeviceType = deviceType;
	}

	public DeviceDTO getDeviceDTO() {
		return deviceDTO;
	}

	public void setDeviceDTO(DeviceDTO deviceDTO) {
		this.deviceDTO = deviceDTO;
	}

    
}
