/*
 * Maps each listed BikeModel constant, by ordinal, to a case number from 1 to 7, so code can
 * switch on a model through a plain int.
 */
package com.valmetor.partner.fragment;

import app.state.BikeModel;

class DeviceModelSwitchMap {

	/** Look-up table mapping enum ordinals to switch case numbers. */
	static final int[] $MAP = new int[BikeModel.values().length];

	static {
		// Each assignment sits in its own try, so a constant absent at run time (NoSuchFieldError)
		// leaves its slot at 0, which matches no case, instead of failing class initialisation.
		try {
			$MAP[BikeModel.M2_315.ordinal()] = 1;
		} catch (final NoSuchFieldError e) {
		}
		try {
			$MAP[BikeModel.M2_316After5000.ordinal()] = 2;
		} catch (final NoSuchFieldError e) {
		}
		try {
			$MAP[BikeModel.M2_316Before5000.ordinal()] = 3;
		} catch (final NoSuchFieldError e) {
		}
		try {
			$MAP[BikeModel.M3.ordinal()] = 4;
		} catch (final NoSuchFieldError e) {
		}
		try {
			$MAP[BikeModel.Lock.ordinal()] = 5;
		} catch (final NoSuchFieldError e) {
		}
		try {
			$MAP[BikeModel.Saddle.ordinal()] = 6;
		} catch (final NoSuchFieldError e) {
		}
		try {
			$MAP[BikeModel.Electrocar.ordinal()] = 7;
		} catch (final NoSuchFieldError e) {
		}
	}
}
