/*
 * Treats an int as a set of alert-type flags, one power-of-two bit per constant, and offers test,
 * add and remove operations on it.
 */
package com.valmetor.partner.bean;

import java.io.Serializable;

public class WarntypeCode implements Serializable{

	private static final long serialVersionUID = 1L;
	public static final int warntype_push=1;
	public static final int warntype_msg=2;
	public static final int warntype_shake=4;
	public static final int warntype_ringing=8;

	public static boolean  existsAuthority(int i,int x){

		// True only if every bit of x is set in i; for example, (2, 2) gives true and (2, 8) gives
		// false.
		return (i&x)==x;
	}

	public static int addAuthority(int i,int x){
		return i|x;
	}

	public static int reduceAuthority(int i,int x){
		// Clears x's bits from i: 10 and 8 give 10 - 8 = 2, while 2 and 8 give 2 - 0 = 2.
		return i-(i&x);
	}


	public static void main(String[] args) {
		// Prints false, true, false, false, then 10 and 2.
		System.out.println( existsAuthority(2, warntype_push));
		System.out.println( existsAuthority(2, warntype_msg));
		System.out.println( existsAuthority(2, warntype_shake));
		System.out.println( existsAuthority(2, warntype_ringing));

		System.out.println( addAuthority(2, warntype_ringing));
		System.out.println( reduceAuthority(2, warntype_ringing));
	}
}
