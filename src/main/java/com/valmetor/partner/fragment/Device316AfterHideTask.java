/*
 * Runnable posted on the fragment's handler that hides the fragment's progress indicator.
 */
package com.valmetor.partner.fragment;

class Device316AfterHideTask implements Runnable {
  final Device316FragmentAfter5000 fragment;
  
  Device316AfterHideTask(Device316FragmentAfter5000 device316FragmentAfter5000) 
  {
    this.fragment = device316FragmentAfter5000;
  }

  @Override
  public void run() 
  {
    fragment.showProgress(false);
    // Drops any other pending posts of this same task, so a second scheduled hide does not run.
    fragment.handler.removeCallbacks(this);    
  }
}
