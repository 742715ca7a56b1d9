/*
 * Bike model constants; values() and ordinal() follow declaration order.
 */
package app.state;

public enum BikeModel {M2_315,M2_316After5000,M2_316Before5000,M3,Saddle,Lock,Electrocar}
