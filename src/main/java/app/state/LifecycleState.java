/*
 * Four lifecycle state constants, ordered START, PAUSE, BGROUND, END.
 */
package app.state;

public enum LifecycleState {START,PAUSE,BGROUND,END}
