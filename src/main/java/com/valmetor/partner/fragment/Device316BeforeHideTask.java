/*
 * Runnable that hides Device316FragmentBefore5000's progress indicator when run; unlike the After
 * variant, it does not remove itself from a handler.
 */
package com.valmetor.partner.fragment;

class Device316BeforeHideTask implements Runnable {
  final Device316FragmentBefore5000 fragment;
  
  Device316BeforeHideTask(Device316FragmentBefore5000 device316FragmentBefore5000) 
  {
    this.fragment = device316FragmentBefore5000;
  }

  @Override
  public void run() 
  {
    fragment.showProgress(false);    
  }
}
