// Stand-in for the load-more scroll helper's callback (com.c.a.a.b_2, not served by any
// registry): what a_2 calls when the list has been scrolled to its end.
package com.c.a.a;

public interface b_2 {

	/** load the next page */
	void d();
}
