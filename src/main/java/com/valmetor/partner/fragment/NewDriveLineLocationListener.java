/*
 * Location and weather listener for the drive service connection. Location updates are ignored,
 * while each non-null live weather result is posted on the default EventBus for any subscriber to
 * pick up.
 */
package com.valmetor.partner.fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;
import com.valmetor.partner.MoguService;

import org.greenrobot.eventbus.EventBus;

class NewDriveLineLocationListener implements MoguService.LocationWeatherListener {
  final NewDriveLineFragment.DriveServiceConnection callback;
  
  NewDriveLineLocationListener(NewDriveLineFragment.DriveServiceConnection driveServiceConnection) 
  {
    this.callback = driveServiceConnection;
  }

  @Override
  public void onLocation(AMapLocation aMapLocation)
  {
    
  }

  @Override
  public void onWeatherLive(LocalWeatherLive localWeatherLive)
  {
    // Null weather results are dropped rather than posted.
    if (localWeatherLive != null)
    {
      EventBus.getDefault().post(localWeatherLive);
    }
  }
}
