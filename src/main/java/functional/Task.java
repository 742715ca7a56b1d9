/*
 * Extends raw Callable, so call returns Object and may throw Exception.
 */
package functional;

import java.util.concurrent.Callable;

public interface Task extends Callable {

}
